package app.profile

/** Which profile tooltips may show: the one about the photo and the one about additional info. */
data class FeatureDescription(val canShowPhoto: Boolean, val canShowAdditionalInfo: Boolean)
