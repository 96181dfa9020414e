/*
 * Pairs a ScreenType with a RateUsBottomSheet.Answer, both held as passed to the constructor and
 * returned by their getters; neither field is reassigned later.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.RateUsBottomSheet;

import gr.bribenor.com.clickdelivery.events.screen.ScreenType;

public class RateUsAnswerEvent {

    private ScreenType mScreenType;
    private RateUsBottomSheet.Answer mAnswer;

    public RateUsAnswerEvent(ScreenType screenType, RateUsBottomSheet.Answer answer) {
        mScreenType = screenType;
        mAnswer = answer;
    }

    public RateUsBottomSheet.Answer getAnswer() {
        return mAnswer;
    }

    public ScreenType getScreenType() {
        return mScreenType;
    }
}
