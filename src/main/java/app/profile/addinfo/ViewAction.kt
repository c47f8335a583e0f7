package app.profile.addinfo

/** An action from the profile additional info screen. */
abstract class ViewAction
