package app.payments

/** Client that opens Google Pay for the activity and hands its result back. */
interface RetrofitInterface
