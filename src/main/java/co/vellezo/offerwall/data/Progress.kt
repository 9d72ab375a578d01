package co.vellezo.offerwall.data

/** How far the user is through a multi-step ad (nothing reads its fields). */
class Progress
