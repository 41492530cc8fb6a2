/*
 * One BroadcastReceiver class serves several broadcasts, and the record value given at
 * construction picks the onReceive branch, so each registered instance handles one kind. Most
 * branches first require an App_Flavor extra equal to AppConfig.getFlavor(). They then act on the
 * PlaybackService: refreshing browse children, updating the current station's favorite flag,
 * toggling or starting playback, reapplying audio attributes, or forwarding a notification origin.
 * Records 1 and 3 skip the flavor check and stop playback on device state changes when the user's
 * settings ask for it.
 */
package app.playback;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import config.AppConfig;
import settings.SettingsManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

public final class PlaybackReceiver extends BroadcastReceiver {
    public PlaybackReceiver(PlaybackService service, int record) {
        super();
        this.record = record;

        this.service = service;
    }

    // Selects which broadcast this receiver handles.
    public final int record;
    public final PlaybackService service;

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.record) {
            // Record 0 needs a non-empty Extra and a matching flavor. It then refreshes children
            // only when a parent id was requested and a result is pending; every other outcome
            // just ends.
            case 0: {
                String flavor;
                String extra;
                if (intent != null) {
                    if (intent.hasExtra("App_Flavor")) {
                        flavor = intent.getStringExtra("App_Flavor");
                    } else {
                        flavor = null;
                    }
                    extra = intent.hasExtra("Extra") ? intent.getStringExtra("Extra") : "";
                } else {
                    flavor = null;
                    extra = "";
                }
                if (!(Objects.equals(extra, "")) && flavor != null) {
                    if (flavor.equals(AppConfig.getFlavor())) {
                        PlaybackService service = this.service;
                        if (!(Objects.equals(service.requestedParentId, "")) && service.pendingResult != null) {
                            service.notifyChildrenChanged(service.requestedParentId);
                            break;
                        }
                    }

                    return;
                }
                break;
            }
            case 1: {
                int state;
                // A missing extra becomes -1, so it never matches the states acted on below.
                if (intent != null && intent.hasExtra("android.bluetooth.profile.extra.STATE")) {
                    state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                } else {
                    state = -1;
                }

                // Only state values 0 and 3 act, and only when the settings ask to stop on
                // Bluetooth.
                if (state != -1 && (state == 3 || state == 0)) {
                    SettingsManager settings = SettingsManager.getInstance();
                    PlaybackService service = this.service;
                    if (settings.shouldStopOnBluetooth(service.getApplicationContext())) {
                        service.stopPlayback();
                    }
                }
                break;
            }
            case 2: {
                String flavor;
                if (intent != null && intent.hasExtra("App_Flavor")) {
                    flavor = intent.getStringExtra("App_Flavor");
                } else {
                    flavor = null;
                }

                if (flavor != null && flavor.equals(AppConfig.getFlavor())) {
                    // A non-null flavor proves the intent is non-null, so these intent calls, like
                    // those in the later branches, cannot hit a null intent.
                    if (!(intent.hasExtra("Boolean_Extra") && intent.hasExtra("Extra"))) {
                        return;
                    }

                    PlaybackService service = this.service;
                    // The update applies only to the station currently loaded, matched by its id
                    // against Extra.
                    if (!service.hasCurrentStation() || !service.currentStation.id.equals(intent.getStringExtra("Extra"))) {
                        return;
                    }

                    service.currentStation.favorite = intent.getBooleanExtra("Boolean_Extra", false);
                    // The last playback state is pushed again with the new flag, then browse
                    // children are refreshed.
                    service.updatePlaybackState(service.lastPlaybackState);
                    service.notifyChildrenChanged(service.requestedParentId);
                }
                break;
            }
            case 3: {
                int state;
                if (intent != null && intent.hasExtra("state")) {
                    state = intent.getIntExtra("state", -1);
                } else {
                    state = -1;
                }

                if (state != -1) {
                    PlaybackService service = this.service;
                    // Stopping needs state 0 and unusedFlag, which this branch sets after every
                    // valid report. While the flag is still false, a first report of 0 does not
                    // stop playback.
                    if (state == 0 && service.unusedFlag) {
                        if (SettingsManager.getInstance().shouldStopOnHeadset(service.getApplicationContext())) {
                            service.stopPlayback();
                        }
                    }

                    service.unusedFlag = true;
                }
                break;
            }
            case 4: {
                String flavor;
                if (intent != null && intent.hasExtra("App_Flavor")) {
                    flavor = intent.getStringExtra("App_Flavor");
                } else {
                    flavor = null;
                }

                if (flavor != null && flavor.equals(AppConfig.getFlavor())) {
                    if (intent.hasExtra("Extra")) {
                        // Extra fills togglePlayback's argument, the slot MediaSessionCallback
                        // fills with a class name.
                        this.service.togglePlayback(intent.getStringExtra("Extra"));
                    }
                }
                break;
            }
            case 5: {
                String flavor;
                if (intent != null && intent.hasExtra("App_Flavor")) {
                    flavor = intent.getStringExtra("App_Flavor");
                } else {
                    flavor = null;
                }

                if (flavor != null && flavor.equals(AppConfig.getFlavor())) {
                    if (intent.hasExtra("Extra")) {
                        String extra = intent.getStringExtra("Extra");
                        // A null Extra becomes an empty string before it reaches playUrl.
                        if (extra == null) {
                            extra = "";
                        }

                        this.service.playUrl(extra);
                    }
                }
                break;
            }
            case 6: {
                String flavor;
                if (intent != null && intent.hasExtra("App_Flavor")) {
                    flavor = intent.getStringExtra("App_Flavor");
                } else {
                    flavor = null;
                }

                if (flavor != null && flavor.equals(AppConfig.getFlavor())) {
                    PlaybackService service = this.service;
                    ExoPlayer engine = service.player;
                    // Audio attributes are reapplied only when both the player and bufferConfig
                    // exist. The second argument comes from the audio-focus setting.
                    if (engine != null) {
                        AudioAttributes attributes = service.bufferConfig;
                        if (attributes != null) {
                            engine.setAudioAttributes(attributes, SettingsManager.getInstance().isHandleAudioFocus(service.getApplicationContext()));
                        }
                    }
                }
                break;
            }
            default: {
                String flavor;
                if (intent != null && intent.hasExtra("App_Flavor")) {
                    flavor = intent.getStringExtra("App_Flavor");
                } else {
                    flavor = null;
                }

                if (flavor != null && flavor.equals(AppConfig.getFlavor())) {
                    if (intent.hasExtra("Extra")) {
                        String extra = intent.getStringExtra("Extra");
                        // Any other record forwards a non-null Extra unchanged to notifyOrigin.
                        if (extra != null) {
                            this.service.notifyOrigin(extra);
                        }
                    }
                }
            }
        }

    }
}
