/*
 * Targeting filters: a minimum OS version, excluded genders, age ranges and package targets.
 */
package co.vellezo.offerwall.data

class FiltersInfo {
    var targetMinOsVer: String? = null
    var detargetGenders: Array<String> = arrayOf()
    var targetAges: Array<AgeFilter> = arrayOf()
    var targetPackages: String? = null
}
