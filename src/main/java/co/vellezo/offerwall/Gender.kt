package co.vellezo.offerwall

/** id is what the preferences store, code what the ads' gender filters list. */
enum class Gender(val id: String, val code: String) {
    MALE("male", "M"),
    FEMALE("female", "F"),
    UNKNOWN("unknown", "U")
}
