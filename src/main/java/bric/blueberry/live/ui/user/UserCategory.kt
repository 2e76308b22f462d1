package bric.blueberry.live.ui.user

/**
 * One category of users that UserListView2 shows as a tab above its user list.
 */
class UserCategory
