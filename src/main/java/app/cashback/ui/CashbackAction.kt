package app.cashback.ui

/** An action from the cashback screen. */
abstract class CashbackAction
