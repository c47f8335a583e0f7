package app.order.payment

/** Output of the payment component: the chosen payment or a dismiss. */
abstract class PaymentComponentOut
