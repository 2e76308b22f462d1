// Stand-in for the Agora RTC SDK (io.agora.rtc), a native library with a cloud service that can't
// run on a JVM. No camera, microphone or network here: the engine keeps its own state, and
// engines of this process that join the same channel name see each other. Callbacks go to the
// handlers on a Handler of the main looper, as the real engine does on its own thread.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {

    /**
     * There is no microphone here: a local user who sends audio (a broadcaster, or anyone in a
     * communication channel) is reported at this steady level, an audience member at 0.
     */
    private static final int LOCAL_SPEAKING_VOLUME = 128;

    /** Engines in a channel, by channel name; also the lock for all engine state. */
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final Random UIDS = new Random();

    private interface Callback {
        void call(IRtcEngineEventHandler handler);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private final String appId;

    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    /** Null while not in a channel. */
    private String channel;
    private int uid;
    private long joinedAt;

    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean previewing;
    private boolean frontCamera = true;
    private int localMirrorMode;
    private String parameters;
    private VideoEncoderConfiguration encoderConfiguration = new VideoEncoderConfiguration();
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Set<Integer> mutedRemoteAudio = new HashSet<>();
    private boolean beautyEnabled;
    private BeautyOptions beautyOptions;

    private int volumeInterval;
    private final Runnable volumeTick = new Runnable() {
        @Override
        public void run() {
            int volume;
            synchronized (CHANNELS) {
                if (volumeInterval <= 0) {
                    return;
                }
                main.postDelayed(this, volumeInterval);
                if (channel == null) {
                    return;
                }
                volume = sendsAudio() ? LOCAL_SPEAKING_VOLUME : 0;
            }
            IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
            local.uid = 0;
            local.volume = volume;
            for (IRtcEngineEventHandler handler : handlers) {
                handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{local}, volume);
            }
        }
    };

    private RtcEngine(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        if (handler != null) {
            handlers.add(handler);
        }
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        return new RtcEngine(appId, handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public void addHandler(IRtcEngineEventHandler handler) {
        handlers.add(handler);
    }

    public int setChannelProfile(int profile) {
        synchronized (CHANNELS) {
            channelProfile = profile;
            return 0;
        }
    }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (CHANNELS) {
            final int oldRole = clientRole;
            boolean wasSending = sendsAudio();
            clientRole = role;
            if (channel == null || oldRole == role) {
                return 0;
            }
            post(this, h -> h.onClientRoleChanged(oldRole, role));
            if (wasSending != sendsAudio()) {
                final int me = uid;
                final int elapsed = elapsed();
                for (RtcEngine peer : peers()) {
                    if (sendsAudio()) {
                        post(peer, h -> h.onUserJoined(me, elapsed));
                    } else {
                        post(peer, h -> h.onUserOffline(me, Constants.USER_OFFLINE_BECOME_AUDIENCE));
                    }
                }
            }
            return 0;
        }
    }

    /** A uid of 0 lets the engine choose one. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        // The token and optionalInfo are never read, so any token joins and onRequestToken or
        // onTokenPrivilegeWillExpire never fire, where the real engine has Agora's servers check
        // the token.
        if (channelName == null || channelName.isEmpty()) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (CHANNELS) {
            if (channel != null) {
                return -Constants.ERR_JOIN_CHANNEL_REJECTED;
            }
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : 1 + UIDS.nextInt(Integer.MAX_VALUE - 1);
            joinedAt = SystemClock.elapsedRealtime();
            final int me = uid;

            post(this, h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING,
                    Constants.CONNECTION_CHANGED_CONNECTING));
            post(this, h -> h.onJoinChannelSuccess(channelName, me, 0));
            post(this, h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED,
                    Constants.CONNECTION_CHANGED_JOIN_SUCCESS));

            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            for (RtcEngine peer : members) {
                final int other = peer.uid;
                final int peerElapsed = peer.elapsed();
                if (peer.sendsAudio()) {
                    post(this, h -> h.onUserJoined(other, 0));
                }
                if (sendsAudio()) {
                    post(peer, h -> h.onUserJoined(me, peerElapsed));
                }
            }
            members.add(this);
            return 0;
        }
    }

    public int leaveChannel() {
        synchronized (CHANNELS) {
            if (channel == null) {
                return 0;
            }
            final int me = uid;
            if (sendsAudio()) {
                for (RtcEngine peer : peers()) {
                    post(peer, h -> h.onUserOffline(me, Constants.USER_OFFLINE_QUIT));
                }
            }
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) {
                CHANNELS.remove(channel);
            }

            final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = elapsed() / 1000;
            channel = null;
            uid = 0;
            post(this, h -> h.onLeaveChannel(stats));
            post(this, h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED,
                    Constants.CONNECTION_CHANGED_LEAVE_CHANNEL));
            return 0;
        }
    }

    /**
     * Only sets a flag: unlike the real engine, peers get no onUserEnableVideo, and no remote
     * video frame or first-frame callback ever comes, as no video is sent.
     */
    public int enableVideo() {
        synchronized (CHANNELS) {
            videoEnabled = true;
            return 0;
        }
    }

    public int enableLocalVideo(boolean enabled) {
        synchronized (CHANNELS) {
            if (localVideoEnabled == enabled) {
                return 0;
            }
            localVideoEnabled = enabled;
            final int state = enabled ? Constants.LOCAL_VIDEO_STREAM_STATE_CAPTURING
                    : Constants.LOCAL_VIDEO_STREAM_STATE_STOPPED;
            post(this, h -> h.onLocalVideoStateChanged(state, Constants.LOCAL_VIDEO_STREAM_ERROR_OK));
            if (channel != null) {
                final int me = uid;
                for (RtcEngine peer : peers()) {
                    post(peer, h -> h.onUserEnableLocalVideo(me, enabled));
                }
            }
            return 0;
        }
    }

    public int setParameters(String parameters) {
        synchronized (CHANNELS) {
            this.parameters = parameters;
            return 0;
        }
    }

    public int setLocalVideoMirrorMode(int mode) {
        synchronized (CHANNELS) {
            localMirrorMode = mode;
            return 0;
        }
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        synchronized (CHANNELS) {
            encoderConfiguration = config;
            return 0;
        }
    }

    /**
     * The canvases here and in setupRemoteVideo are only stored and nothing is drawn into their
     * views, where the real engine renders the local or remote video into them.
     */
    public int setupLocalVideo(VideoCanvas local) {
        synchronized (CHANNELS) {
            localCanvas = local;
            return 0;
        }
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        if (remote == null) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (CHANNELS) {
            remoteCanvases.put(remote.uid, remote);
            return 0;
        }
    }

    public int startPreview() {
        synchronized (CHANNELS) {
            previewing = true;
            return 0;
        }
    }

    public int stopPreview() {
        synchronized (CHANNELS) {
            previewing = false;
            return 0;
        }
    }

    public int switchCamera() {
        synchronized (CHANNELS) {
            frontCamera = !frontCamera;
            return 0;
        }
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        synchronized (CHANNELS) {
            if (muted) {
                mutedRemoteAudio.add(uid);
            } else {
                mutedRemoteAudio.remove(uid);
            }
            return 0;
        }
    }

    /** An interval of 0 or less stops the reports. */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // smooth and reportVad are ignored, and only the local user (uid 0) is reported; the real
        // engine also reports remote speakers in separate calls of the same callback.
        synchronized (CHANNELS) {
            main.removeCallbacks(volumeTick);
            volumeInterval = interval;
            if (interval > 0) {
                main.postDelayed(volumeTick, interval);
            }
            return 0;
        }
    }

    /**
     * Only stores the settings; no filter is applied to any video, as the real engine does.
     */
    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        synchronized (CHANNELS) {
            beautyEnabled = enabled;
            beautyOptions = options;
            return 0;
        }
    }

    /** Whether others in the channel hear this user; a live channel's audience sends nothing. */
    private boolean sendsAudio() {
        return channelProfile == Constants.CHANNEL_PROFILE_COMMUNICATION
                || clientRole == Constants.CLIENT_ROLE_BROADCASTER;
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    private List<RtcEngine> peers() {
        List<RtcEngine> peers = new ArrayList<>(CHANNELS.get(channel));
        peers.remove(this);
        return peers;
    }

    private static void post(RtcEngine target, Callback callback) {
        target.main.post(() -> {
            for (IRtcEngineEventHandler handler : target.handlers) {
                callback.call(handler);
            }
        });
    }
}
