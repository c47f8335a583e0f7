package app.rating.model

/** An action from the rating info alert. */
abstract class RatingInfoInput
