/*
 * Supplies PeriodLabelSource with a fixed string for each of its seven methods, covering week,
 * month and year in short and full forms plus a common label; none of the values is computed or
 * changes.
 */
package com.ai.vip;

import sdk.commerce.billing.analytics.period.PeriodLabelSource;

public final class StringKeyProvider implements PeriodLabelSource {

    @Override
    public String monthLabel() {
        return "gz4n5z";
    }

    @Override
    public String yearFullLabel() {
        return "kuhmv1";
    }

    @Override
    public String commonLabel() {
        return "gs0ylt";
    }

    @Override
    public String weekFullLabel() {
        return "fusi0j";
    }

    @Override
    public String monthFullLabel() {
        return "dqk12q";
    }

    @Override
    public String yearLabel() {
        return "qtr3e9";
    }

    @Override
    public String weekLabel() {
        return "s5yokg";
    }
}
