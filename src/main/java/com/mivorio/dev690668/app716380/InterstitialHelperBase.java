/*
 * Holds the shared flow for showing an interstitial ad and then running a follow-up action.
 * showInterstitial stores the action and runs it at once when the ad state is NONE or no ad is
 * available. Otherwise it waits for the subclass to call handleDismissed or handleFailed when the
 * ad ends. Each of these paths calls AdManager.notifyAdClosed, and subclasses supply the state and
 * availability checks.
 */
package com.mivorio.dev690668.app716380;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    /**
     * Base class for interstitial ad helpers.
     */
    
    boolean interstitialEnabled = true;

    /**
     * Runs at most once: runPendingAction clears it after running, so a later dismiss or failure
     * finds nothing to run.
     */
    private Runnable pendingAction;
    
    private void runPendingAction() {
        if(pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    static AudioServiceReceiver audioReceiver;
    static AudioItem pausedAudioItem;
    static boolean resumeAudioPending;
    static Context appContext;
    
    abstract protected boolean canShowOn(Activity activity);
    abstract protected boolean isAdAvailable();
    
    abstract protected int getAdState();
    
    protected void onAdClosed() {
    }
    
    /**
     * Runs the stored action only in CLOSE_PENDING or CLOSE_OR_FAIL_PENDING. handleFailed accepts
     * only CLOSE_OR_FAIL_PENDING, so after a failure in CLOSE_PENDING the action stays stored.
     */
    protected final void handleDismissed() {
        if(getAdState() == AdState.CLOSE_PENDING || getAdState() == AdState.CLOSE_OR_FAIL_PENDING) {
            runPendingAction();
        }
        
        AdManager.notifyAdClosed();
    }

    protected final void handleFailed() {
        if(getAdState() == AdState.CLOSE_OR_FAIL_PENDING) {
            runPendingAction();
        }
        
        AdManager.notifyAdClosed();
    }
    
    abstract protected boolean isReady();
    
    abstract protected void loadAd();

    /**
     * Returns isAdAvailable(). When the starting state is NONE the action has already run, so the
     * availability branch below finds nothing left to run.
     */
    public final boolean showInterstitial(Runnable pendingAction) {
        this.pendingAction = pendingAction;
        
        final int startingState = getAdState();
        if(startingState == AdState.NONE) {
            // Run the action right away.
            runPendingAction();
            
            // Notify that ads have been closed.
            AdManager.notifyAdClosed();
        }
        
        final boolean result = isAdAvailable();
        if(!result || getAdState() == AdState.UNAVAILABLE) {
            // ad unavailable. Run the action.
            runPendingAction();
            
            // Notify that ads have been closed.
            AdManager.notifyAdClosed();
        }
        
        return result;
    }
    
    /**
     * On a Paused playback state while resumeAudioPending is set, stores the paused item in the
     * static pausedAudioItem and clears the flag, so only the first pause after the flag is raised
     * is kept.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null) {
                if("".equals(intent.getAction())) {
                    final String state = intent.getStringExtra("");
                    final AudioService.PlaybackState playbackState = AudioService.PlaybackState.valueOf(state);
                    
                    switch(playbackState) {
                        case Paused:
                            if(resumeAudioPending) {
                                final AudioItem audioItem = intent.getParcelableExtra("");
                                pausedAudioItem = audioItem;
                                resumeAudioPending = false;
                            }
                            
                            break;
                            
                        default:
                            break;
                    }
                }
            }
        }
    }
}
