package gr.bribenor.com.clickdelivery.data.source.local.manager;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.google.gson.Gson;
import com.bribenor.domain.model.models_from_main_project.Jalnetec;
import com.bribenor.domain.model.models_from_main_project.JalnetecOffer;

import gr.bribenor.com.clickdelivery.App;
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Objects;

import app.domain.catalog.ShopSession;

import entrypoints.EntryPointResolver;

import app.di2.JalnetecApi;

import network.NetworkJalnetecService;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Process-wide holder of the current jalnetec, its selected offer and reservation code, and the
 * countdown that expires them. Launcher state changes are published through a BehaviorSubject.
 */
public class JalnetecManager {

    // VARIABLES
    private static final long JALNETEC_TIMER_INTERVAL = 1000L;
    /**
     * Created lazily in getInstance, which is synchronized so that concurrent first calls share
     * one instance.
     */
    private static JalnetecManager sInstance;

    /**
     * A BehaviorSubject replays the latest state to each new subscriber, so a screen that
     * subscribes late still sees the last NONE, REJECTED, EXPIRED or ACCEPTED.
     */
    private final BehaviorSubject<LauncherState> refreshLauncherObservable = BehaviorSubject.create();

    private Long reservationCode;
    private Jalnetec mJalnetec;
    private JalnetecOffer mSelectedOffer;
    private CountDownTimer mTimer;

    public enum LauncherState {NONE, REJECTED, EXPIRED, ACCEPTED}

    // ------------------
    // STATIC INIT
    // ------------------
    public static synchronized JalnetecManager getInstance() {
        if (sInstance == null) {
            sInstance = new JalnetecManager();
        }
        return sInstance;
    }

    // ------------------
    // PRIVATE
    // ------------------

    @SuppressLint("CheckResult")
    private void onExpirationRejectJalnetec(Long shopId, boolean hasActiveJalnetec) {
        // if null - doesn't call reject
        if (shopId == null) {
            updateExpiredState(hasActiveJalnetec);
            return;
        }

        Timber.d("JALNETEC > reject()");

        // With no jalnetec held, nothing is emitted and the expired state is never published.
        if (mJalnetec != null) {
            final NetworkJalnetecService jalnetecService = ((JalnetecApi) EntryPointResolver.resolveEntryPoint(App.getInstance().getApplicationContext(), JalnetecApi.class)).jalnetecService();
            // Ids of zero or below are never sent to the server; only REJECTED is emitted for
            // them.
            if (mJalnetec.getId() <= 0) {
                refreshLauncherObservable.onNext(LauncherState.REJECTED);
            } else {
                // The result is handled on the main thread. Success and error both end in the
                // expired state, so the launcher moves on even when the request fails.
                jalnetecService.rejectJalnetec(mJalnetec.getId(), shopId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(rejectedResponse -> {
                            Timber.d("JALNETEC > reject() > jalnetec rejected");
                            updateExpiredState(hasActiveJalnetec);
                            Timber.d(new Gson().toJson(rejectedResponse));
                        })
                        .doOnError(throwable -> {
                            updateExpiredState(hasActiveJalnetec);
                            Timber.e(throwable);
                        }).subscribe(rejectedResponse -> { }, throwable -> { });
            }

            // This runs at once, before the request answers. The jalnetec is dropped and REJECTED is
            // emitted first, and EXPIRED follows when the reject call returns.
            clear(true);
        }
    }

    /**
     * The tracking event is posted before anything is cleared, so it still carries the jalnetec and
     * the offer.
     */
    private void onTimerFinish() {
        // emit tracking event for the expired jalnetec
        EventBus.getDefault().post(new JalnetecOfferInfo(mJalnetec, mSelectedOffer));

        final ShopSession shopSession = CartManager.getInstance().getViewingShop();
        // This is computed before the reject clears mJalnetec, because afterwards it would always be
        // false.
        boolean hasActiveJalnetec = shopSession != null && hasActiveJalnetec(shopSession.getInfo().getId());

        if (shopSession != null) {
            onExpirationRejectJalnetec(shopSession.getInfo().getId(), hasActiveJalnetec);
        } else {
            // No shop is being viewed, so no reject is sent to the server.
            updateExpiredState(false);
        }
    }

    private void onTimerTick(long millisLeft) {
        // cache the last millisLeft
        if (mJalnetec != null) {
            // Keeps the jalnetec's remaining time current, so a screen opened later can read it.
            mJalnetec.setRemainingTime(millisLeft);
        }
        // send a tick event if anyone listens for it
        if (EventBus.getDefault().hasSubscriberForEvent(TimerTickEvent.class)) {
            // The event is only built and posted when someone is subscribed, which avoids one
            // unused object per second.
            EventBus.getDefault().post(new TimerTickEvent(millisLeft));
        }
    }

    private void updateExpiredState(boolean hasActiveJalnetec) {
        // clear(true) emits REJECTED, so subscribers see REJECTED and then EXPIRED.
        clear(true); // notify that the jalnetec was cleared
        if (mTimer != null) {
            mTimer.cancel();
        }

        refreshLauncherObservable.onNext(LauncherState.EXPIRED);
        // The event is sticky, so a subscriber that registers after expiry still gets it, along
        // with the expiry time.
        EventBus.getDefault().postSticky(new ExpirationEvent(System.currentTimeMillis(), hasActiveJalnetec));
    }


    // ------------------
    // PUBLIC / GETTERS
    // ------------------

    public Flowable<LauncherState> getRefreshLauncherObservable() {
        // LATEST keeps only the newest state when a subscriber falls behind.
        return refreshLauncherObservable.toFlowable(BackpressureStrategy.LATEST);
    }

    public void accept() {
        Timber.d("JALNETEC > accept() > jalnetec accepted");
        refreshLauncherObservable.onNext(LauncherState.ACCEPTED);
    }

    /**
     * Stops the timer and drops the jalnetec, the offer and the reservation code. notify decides
     * whether REJECTED is emitted.
     */
    public void clear(boolean notify) {
        // cancel the current timer
        stopTimer();

        mJalnetec = null;
        setSelectedOffer(null);

        if (notify) {
            refreshLauncherObservable.onNext(LauncherState.REJECTED);
        }
    }

    public Jalnetec getJalnetec() {
        return mJalnetec;
    }

    public Long getReservationCode() {
        return reservationCode;
    }

    public JalnetecOffer getSelectedOffer() {
        return mSelectedOffer;
    }

    public boolean hasAcceptedJalnetec(Long shopId) {
        // A null shopId matches only an offer whose restaurant id is also null.
        return mJalnetec != null && mSelectedOffer != null && mSelectedOffer.getRestaurant() != null && Objects.equals(shopId, mSelectedOffer.getRestaurant().getId());
    }

    public boolean hasActiveJalnetec(Long shopId) {
        // True when any offer of the held jalnetec belongs to the given shop. A null shopId is never
        // active.
        if (shopId == null) return false;

        if (mJalnetec != null) {
            for (JalnetecOffer offer : mJalnetec.getOffers()) {
                if (offer.getRestaurant() != null && offer.getRestaurant().getId() == shopId) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasJalnetec() {
        return mJalnetec != null;
    }

    public boolean hasSelectedOffer() {
        return mJalnetec != null && mSelectedOffer != null;
    }

    public void resetLauncherState() {
        refreshLauncherObservable.onNext(LauncherState.NONE);
    }

    public void setJalnetec(Jalnetec jalnetec) {
        // drop the previous jalnetec without notifying
        clear(false);

        // A null jalnetec leaves everything cleared and emits nothing.
        if (jalnetec != null) {
            mJalnetec = jalnetec;
            // The selected offer starts as the offer the jalnetec marks as accepted, which may be
            // null.
            mSelectedOffer = mJalnetec.getAcceptedOffer();

            refreshLauncherObservable.onNext(LauncherState.NONE);
        }
    }

    public void setReservationCode(Long reservationCode) {
        Timber.d("JALNETEC > setReservationCode() > %s", reservationCode);
        this.reservationCode = reservationCode;
    }

    public void setSelectedOffer(JalnetecOffer offer) {
        if (offer == null) {
            // Clearing the offer also drops the reservation code.
            setReservationCode(null);
        }
        mSelectedOffer = offer;
    }

    public void startTimer(Double millisLeft) {
        // cancel the current timer
        stopTimer();

        // The fractional part of millisLeft is dropped. With 1000 ms ticks, 5500.7 gives ticks
        // near 5500, 4500 and so on down to about 500, then onFinish. A null millisLeft throws
        // here, after the old timer has already been stopped.
        mTimer = new CountDownTimer(millisLeft.longValue(), JALNETEC_TIMER_INTERVAL) {

            @Override
            public void onFinish() {
                onTimerFinish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                onTimerTick(millisUntilFinished);
            }
        };

        // call the tick immediately
        onTimerTick(millisLeft.longValue());

        // and then start the timer
        mTimer.start();
    }

    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public static class TimerTickEvent {
        long mMillisLeft;

        public TimerTickEvent(long millisLeft) {
            mMillisLeft = millisLeft;
        }

        public long getMillisLeft() {
            return mMillisLeft;
        }
    }

    public static class ExpirationEvent {
        long timestamp;
        boolean hasActiveJalnetec;

        public ExpirationEvent(long timestamp, boolean hasActiveJalnetec) {
            this.timestamp = timestamp;
            this.hasActiveJalnetec = hasActiveJalnetec;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public boolean isHasActiveJalnetec() {
            return hasActiveJalnetec;
        }
    }
}
