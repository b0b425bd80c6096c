/*
 * Computes MainActivity's static scale factors from the content layout size and the first entrance
 * card's layout size.
 */
package com.melratro.mofang.activity;

class MeasureGridRunnable implements Runnable{

    final MainActivity host;

    MeasureGridRunnable(MainActivity mainActivity) {
        host = mainActivity;
    }

    @Override
    public void run() {
        // The int division truncates before 2.0F is added: a width of 1080 over 500 gives 2, so
        // the factor is 4.0. This must run after layout, since getWidth() is 0 before then.
        MainActivity.animScaleX = host.contentLayout.getWidth() / host.entrance1Card.getLayoutParams().width+2.0F;
        MainActivity.animScaleY = host.contentLayout.getHeight() / host.entrance1Card.getLayoutParams().height+2.0F;
    }
}
