package app.chat.list

/** The help-centre list's row kinds (missing from the first commit); the ordinal is the view type. */
enum class ResourceViewType {
    ResourceHeaderItem, Resource, ResourceCategory, ResourceDepartment
}

/** What changed in an article row when only part of it is rebound. */
enum class ResourcePayload {
    ViewsCount
}
