/*
 * Maps each of the eight tracked app events to the name string it is logged under, read through
 * event.
 */
package com.talleren.afeventtracking

enum class AFEventKind(var event:String) {

    REGISTER("aden_register"),

    FIRST_TIME_LOGIN("aden_first_time_login"),

    LOGIN("aden_login"),

    FIRST_TIME_DEPOSIT("aden_first_time_deposit"),

    GP_FIRST_TIME_DEPOSIT("aden_gp_first_time_deposit"),

    PURCHASE_FREQUENCY("aden_purchase_frequency"),

    WITHDRAW("aden_withdraw"),

    PURCHASE_AMOUNT("aden_purchase_amount");
}
