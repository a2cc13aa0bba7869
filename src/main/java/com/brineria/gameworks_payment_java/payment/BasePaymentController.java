/*
 * The two steps a channel's controller implements: choosing the environment and releasing itself.
 */
package com.brineria.gameworks_payment_java.payment;

/**
 * Base of a channel's payment controller.
 */
public abstract class BasePaymentController {
    public abstract void SetEnvironment();

    public abstract void dispose();
}
