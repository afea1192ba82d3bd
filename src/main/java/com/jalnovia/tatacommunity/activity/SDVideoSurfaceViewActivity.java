/*
 * Shows one camera's stream on a SurfaceView through a MediaFetchWrap and switches between live
 * monitoring and playback of recordings picked on a TimeWheel. onCreate binds the views, builds
 * the MediaFetchWrap from the intent extras in initDevice, and starts a simulated loading counter
 * that runs on handler until the connect callback or a task result hides it. The MediaFetchWrap
 * callback and the TaskListener methods post numbered messages to uiHandler, which updates
 * playback time, the loading indicator, landscape auto-hide and the quality switch.
 * onConfigurationChanged resizes the surface and swaps the portrait and landscape control sets,
 * and the direction images call the ptzGo start and stop methods while pressed. preTime carries
 * the chosen playback position between onValueChange, chooseFile and the playback progress
 * messages.
 */
package com.jalnovia.tatacommunity.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.saida.MediaFetchWrap;
import com.jalnovia.saida.bean.CameraInfo;
import com.jalnovia.saida.newtask.GenericTask;
import com.jalnovia.saida.newtask.MonitorTask;
import com.jalnovia.saida.newtask.PlayRecordTask;
import com.jalnovia.saida.newtask.TaskListener;
import com.jalnovia.saida.newtask.TaskResult;
import com.jalnovia.saida.newtask.VodSearchTask;
import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.ui.widget.ConfirmDialog;
import com.jalnovia.tatacommunity.utils.view.RoundProcess;
import com.jalnovia.tatacommunity.utils.view.TimeWheel;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.DeviceInfo;
import unnamed.HeartbeatThread;
import unnamed.VodFile;

public class SDVideoSurfaceViewActivity extends FragmentActivity implements View.OnClickListener,TaskListener {

    public static final String TAG = SDVideoSurfaceViewActivity.class.getSimpleName();
    private SurfaceView mVideoSurfaceView;
    private Context mContext;
    private FrameLayout mContainer;

    private RelativeLayout mActivityTopLayout;

    /**
     * Set by landScapeLayout, portraitLayout and the fullscreen button. It picks the drawables in
     * the direction touch listeners, and it decides whether taps on the surface toggle the
     * controls and whether back rotates or leaves.
     */
    private boolean isLandScape = false;
    /**
     * True while the landscape bars are at their shown positions. landScapeLayout and
     * showLandscapeControls set it; hideLandscapeControls and message 4 clear it.
     */
    private boolean isShowMenu = false;
    /**
     * True while a show or hide AnimatorSet runs. The surface touch listener ignores taps
     * meanwhile, so a second tap cannot start a competing set halfway through the first.
     */
    private boolean isAnimation = false;

    private RelativeLayout mActivityLandScapeTop;
    private RelativeLayout mActivityProtraitTop;
    private RelativeLayout mActivityLandScapeTitle;
    private RelativeLayout mActivityLandScapeRight;
    private RelativeLayout mActivityProtraitBottom;
    private ImageView mBack;
    private ImageView mProtraitSettingImg;
    private TextView mLandScapeName;
    private TextView mLandScapeTime;
    private TextView mProtraitName;
    private TextView mProtraitTime;
    private ImageView mLandScapeOpenaudio;
    private ImageView mLandScapeVideorecord;
    private ImageView mLandScapeAudiotalk;
    private ImageView mLandScapeCapturePic;
    private TextView mLandScapeSpeed;
    private TimeWheel mTimeWheel;
    /**
     * True from the wheel's onTouch until onValueChange. While it is set, onProgressUpdate drops
     * PlayRecordTask progress, so the wheel is not moved under the user's finger.
     */
    private boolean mTimeWheelTouch = false;

    private ImageView mProtraitOpenaudio;
    private TextView mProtraitVideoQuality;
    private RelativeLayout mProtraitVideoQuailtRl;

    private ImageView mProtraitPicture;
    private TextView mProtraitSpeed;

    private ImageView mProtraitFullScreen;
    private ImageView mProtraitVideoImg;
    private ImageView mProtraitAudioImg;
    private ImageView mProtraitPictureImg;

    private ImageView mRightIdDrag;

    private RelativeLayout mRightDragView;
    private ImageView mImageCentreCircle;
    private ImageView mImageTop;
    private ImageView mImageBottom;
    private ImageView mImageLeft;
    private ImageView mImageRight;

    private HeartbeatThread heartbeat;

    /**
     * Loading indicator driven by runnable and handler. Message 2 shows it again for searches and
     * playback, and connectSuccess or message 3 hides it at 100.
     */
    public RoundProcess myProcess;
    private int process = 0;
    /**
     * Caps error dialogs. It starts at 1, errMsg increments it for each dialog it shows, and
     * dialogs appear only while it is below 5, so at most four appear until connectSuccess resets
     * it to 1.
     */
    public int errWindowCount = 1;

    /**
     * Built lazily on the first tap on the quality text and reused afterwards. popheigh holds its
     * measured height so it can be placed directly above the quality layout.
     */
    private PopupWindow mPopWindow;
    private int popheigh;
    private ExecutorService executor = Executors.newCachedThreadPool();

    public DeviceInfo deviceInfo;

    public boolean isShareDevice;

    private Random random;

    /**
     * Names the per-day folder under picture and video that snapshots and recordings go into.
     */
    private SimpleDateFormat currentTimeSdf = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Parses the wheel's value, which has minute precision.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Compact 14-digit form shared by preTime, the start and end fields in recording paths, and
     * the day key made of its first 8 characters.
     */
    private SimpleDateFormat searchTimeSdf = new SimpleDateFormat("yyyyMMddHHmmss");
    private CameraInfo mInfo;
    /**
     * Created in initDevice and used by nearly every method for connecting, monitoring, playback,
     * recording, talk, audio and direction control. The lifecycle methods call it without a null
     * check, so initDevice must run first.
     */
    private MediaFetchWrap mDemo;

    /**
     * Static, so the value is shared by every instance and keeps whatever the last initDevice
     * stored. SSID and PSK are read from the intent and are null when the extras are absent.
     */
    public static String SSID = "";
    public static String PSK = "";
    public static String url = "";
    /**
     * Device uid from the "data" extra. It stays empty when the extra is missing.
     */
    private String id = "";

    /**
     * Byte total reported at the previous MonitorTask progress. The difference from the current
     * total is the amount received since then.
     */
    private int lastSumSize = 0;
    /**
     * Set when a MonitorTask progress reports INFO equal to 1 while monitoring.
     */
    boolean isSet;
    /**
     * Compact time of the last wheel selection, i.e. "now" when it was made. It is only logged.
     */
    private String currentTime;
    /**
     * Compact start time of the current playback position. onValueChange sets it from the wheel,
     * chooseFile snaps it to the matched file's start, and message 1 adds played seconds to it to
     * move the wheel.
     */
    private String preTime;

    private final int LANDSCREEN = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    private final int PORTRAITSCREEN = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surface_view_sd);
        mContext = this;
        mVideoSurfaceView = (SurfaceView) findViewById(R.id.live_surface_view);
        // Taps on the video toggle the landscape bars only in landscape and only when no animation
        // is running. Returning false leaves the event unconsumed.
        mVideoSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log.i(TAG, "mVideoSurfaceView.setOnTouchListener()  isShowMenu =" + isShowMenu + " isLandScape = " + isLandScape + " isAnimation= " + isAnimation);
                if (isLandScape && !isAnimation) {
                    if (!isShowMenu) {
                        showLandscapeControls();
                    } else {
                        hideLandscapeControls();
                    }
                }
                return false;
            }
        });

        myProcess = (RoundProcess) findViewById(R.id.my_round_process);
        // The counter restarts from zero. runnable adds random steps to it until it reaches 90 or
        // the connection succeeds.
        process = 0;
        myProcess.setProgress(process);

        mContainer = (FrameLayout) findViewById(R.id.container);
        mActivityTopLayout = (RelativeLayout) findViewById(R.id.activity_surface_toplayout);
        mActivityLandScapeTop = (RelativeLayout) findViewById(R.id.activity_surface_landscape_toplayout);
        mActivityProtraitTop = (RelativeLayout) findViewById(R.id.activity_surface_protrait_titlelayout);
        mActivityLandScapeTitle = (RelativeLayout) findViewById(R.id.activity_surface_landscape_titlelayout);
        mActivityLandScapeRight = (RelativeLayout) findViewById(R.id.activity_surface_landscape_rightlayout);
        mActivityProtraitBottom = (RelativeLayout) findViewById(R.id.activity_surface_landscape_bottomlayout);
        mBack = (ImageView) findViewById(R.id.back);
        mProtraitSettingImg = (ImageView) findViewById(R.id.activity_surface_protrait_setting);
        mLandScapeName = (TextView) findViewById(R.id.activity_surface_landscape_name);
        mLandScapeTime = (TextView) findViewById(R.id.activity_surface_landscape_time);
        mProtraitName = (TextView) findViewById(R.id.activity_surface_protrait_name);
        mProtraitTime = (TextView) findViewById(R.id.activity_surface_protrait_time);
        mLandScapeOpenaudio = (ImageView) findViewById(R.id.activity_surface_landscape_openaudio);
        mLandScapeVideorecord = (ImageView) findViewById(R.id.activity_surface_landscape_videorecord);
        mLandScapeAudiotalk = (ImageView) findViewById(R.id.activity_surface_landscape_audiotalk);
        mLandScapeCapturePic = (ImageView) findViewById(R.id.activity_surface_landscape_capture_pic);
        mLandScapeSpeed = (TextView) findViewById(R.id.activity_surface_landscape_speed);
        mTimeWheel = (TimeWheel) findViewById(R.id.activity_surface_timewheel);
        // The wheel starts at the current time with second precision, the same pattern message 1
        // uses for playback positions.
        mTimeWheel.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        mTimeWheelTouch = false;

        mProtraitOpenaudio = (ImageView) findViewById(R.id.activity_surface_protrait_openaudio);
        mProtraitVideoQuality = (TextView) findViewById(R.id.activity_surface_protrait_videoquality);
        // The quality switch stays disabled until message 5 arrives, which is sent 4000 ms after
        // connecting, resuming while monitoring, or switching quality.
        mProtraitVideoQuality.setEnabled(false);
        mProtraitVideoQuailtRl = (RelativeLayout) findViewById(R.id.activity_surface_protrait_videoquality_layout);

        mProtraitPicture = (ImageView) findViewById(R.id.activity_surface_protrait_picture);
        mProtraitSpeed = (TextView) findViewById(R.id.activity_surface_protrait_speed);
        mProtraitFullScreen = (ImageView) findViewById(R.id.activity_surface_protrait_fullscreen);
        mProtraitVideoImg = (ImageView) findViewById(R.id.activity_surface_protrait_videorecord_img);
        mProtraitAudioImg = (ImageView) findViewById(R.id.activity_surface_protrait_audiotalk_img);
        mProtraitPictureImg = (ImageView) findViewById(R.id.activity_surface_protrait_videopicture_img);

        mRightDragView = (RelativeLayout) findViewById(R.id.activity_surface_right_view);
        mRightIdDrag = (ImageView) findViewById(R.id.activity_surface_right_view_center);
        mImageCentreCircle = (ImageView) findViewById(R.id.activity_surface_right_view_center_c);
        mImageTop = (ImageView) findViewById(R.id.activity_surface_right_view_top);
        mImageBottom = (ImageView) findViewById(R.id.activity_surface_right_view_bottom);
        mImageLeft = (ImageView) findViewById(R.id.activity_surface_right_view_left);
        mImageRight = (ImageView) findViewById(R.id.activity_surface_right_view_right);

        // These touch listeners drive the direction commands and the pressed image. They return
        // false, so the click listeners registered below still fire, but those ids fall into
        // onClick's default branch.
        mImageCentreCircle.setOnTouchListener(centerL);
        mImageTop.setOnTouchListener(topL);
        mImageBottom.setOnTouchListener(bottomL);
        mImageLeft.setOnTouchListener(leftL);
        mImageRight.setOnTouchListener(rightL);

        mBack.setOnClickListener(this);
        mLandScapeOpenaudio.setOnClickListener(this);
        mLandScapeVideorecord.setOnClickListener(this);
        mLandScapeAudiotalk.setOnClickListener(this);
        mLandScapeCapturePic.setOnClickListener(this);
        mProtraitOpenaudio.setOnClickListener(this);
        mProtraitVideoQuality.setOnClickListener(this);
        mProtraitPicture.setOnClickListener(this);
        mProtraitFullScreen.setOnClickListener(this);
        mProtraitVideoImg.setOnClickListener(this);
        mProtraitAudioImg.setOnClickListener(this);
        mProtraitPictureImg.setOnClickListener(this);
        mImageTop.setOnClickListener(this);
        mImageBottom.setOnClickListener(this);
        mImageLeft.setOnClickListener(this);
        mImageRight.setOnClickListener(this);
        mImageCentreCircle.setOnClickListener(this);

        // Wheel callbacks: onTouch pauses auto-hide and progress updates, onValueChange seeks to a
        // recording, and moveToLast returns to live.
        mTimeWheel.setValueChangeListener(new TimeWheel.OnValueChangeListener() {
            @Override
            public void onValueChange(String time) {
                Log.i(TAG, "setValueChangeListener() onValueChange()=======");
                Toast.makeText(SDVideoSurfaceViewActivity.this, time, Toast.LENGTH_SHORT).show();
                // Clearing the flag lets playback progress reach the wheel again. In landscape the
                // 3-second auto-hide that onTouch cancelled is restarted.
                mTimeWheelTouch = false;
                if (isLandScape) {
                    uiHandler.postDelayed(AUTO_HIDE_RUNNABLE, 3000);
                }
                Log.i(TAG, "timeWheel time = " + time);

                try {
                    // The gap between now and the selected time is only logged.
                    long slectTime = simpleDateFormat.parse(time).getTime();
                    Calendar calendar = Calendar.getInstance();
                    long curTime = calendar.getTimeInMillis();
                    Log.i(TAG, "timeWheel preTimeMillis = " + (curTime - slectTime));

                    // Converts the wheel value to the compact form. For example, a value ending in
                    // 14:30 becomes a string ending in 143000, with the day's eight digits in
                    // front.
                    preTime = toCompactTime(time);
                    currentTime = formatTime(Calendar.getInstance().getTimeInMillis());
                    Log.i(TAG, "preTime = " + preTime + " currentTime = " + currentTime);
                    // When not already in playback, the recording list is fetched first. The
                    // VodSearchTask result in onPostExecute then calls chooseFile, or monitorState
                    // when the result is not ordinal 0. During playback the list is already
                    // loaded, so chooseFile runs directly.
                    if (mDemo.getMode() != MediaFetchWrap.Mode.PLAY) {
                        mDemo.moreVodFilesAsyn(VodSearchTask.VodSearchType.SearchCur);
                    } else {
                        Log.i(TAG, "onValueChange() chooseFile()====== ");
                        chooseFile();
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void moveToLast() {
                // Reaching the end of the wheel means the present, so the view goes back to live
                // unless it is already monitoring.
                if (mDemo.getMode() != MediaFetchWrap.Mode.MONITOR) {
                    monitorState();
                    mLandScapeTime.setText("\u76f4\u64ad\u4e2d");
                    mProtraitTime.setText("\u76f4\u64ad\u4e2d");
                }
            }

            @Override
            public void onTouch() {
                // Cancels any pending auto-hide so the bars stay visible while the user drags the
                // wheel.
                mTimeWheelTouch = true;
                uiHandler.removeCallbacks(AUTO_HIDE_RUNNABLE);
            }
        });

        mProtraitSettingImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SDVideoSurfaceViewActivity.this, VideoSettingActivity.class);
                intent.putExtra("data", deviceInfo);
                // Request code 200, carrying the same device info the activity was started with.
                startActivityForResult(intent, 200);
            }
        });
        // Must run before any mDemo call, because it creates mDemo and mInfo from the intent
        // extras.
        initDevice();
        random = new Random();

        // Starts the loading counter. handler reposts runnable every second until the value
        // reaches 90.
        handler.post(runnable);
        // Controls stay disabled until the connectSuccess callback enables them.
        setControlsEnabled(false);
        mLandScapeTime.setText("\u76f4\u64ad\u4e2d");
        mProtraitTime.setText("\u76f4\u64ad\u4e2d");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check in startHeartbeat keeps a single heartbeat thread. onPause stops it, so
        // each resume starts a fresh one that posts to uiHandler.
        startHeartbeat();
        mProtraitVideoQuality.setEnabled(false);
        // If the mode is already MONITOR, only the quality switch needs re-enabling after 4000 ms.
        // Otherwise monitorState restarts live view, and re-enabling waits for the message 5 that
        // connectSuccess sends.
        if (mDemo.getMode() != MediaFetchWrap.Mode.MONITOR) {
            monitorState();
        } else {
            uiHandler.sendEmptyMessageDelayed(5, 4000);
        }
    }

    /**
     * Enables or disables all interactive controls together. The settings image is the exception:
     * for a shared device it stays disabled whatever the argument.
     */
    private void setControlsEnabled(boolean enabled) {
        // shared devices never get access to the settings
        if (isShareDevice) {
            mProtraitSettingImg.setEnabled(false);
        } else {
            mProtraitSettingImg.setEnabled(enabled);
        }

        mProtraitOpenaudio.setEnabled(enabled);

        mProtraitPicture.setEnabled(enabled);

        mProtraitFullScreen.setEnabled(enabled);

        mProtraitVideoImg.setEnabled(enabled);
        mProtraitAudioImg.setEnabled(enabled);
        mProtraitPictureImg.setEnabled(enabled);
        mImageRight.setEnabled(enabled);
        mImageLeft.setEnabled(enabled);
        mImageTop.setEnabled(enabled);
        mImageBottom.setEnabled(enabled);
        mImageCentreCircle.setEnabled(enabled);
    }

    private void initDevice() {
        // Without a "data" extra, deviceInfo stays null, id stays empty and url keeps its static
        // value from earlier.
        if (getIntent().hasExtra("data")) {
            deviceInfo = (DeviceInfo) getIntent().getParcelableExtra("data");
            id = deviceInfo.deviceUid;
            url = deviceInfo.deviceDdns;
            mProtraitName.setText(deviceInfo.deviceName);
            mLandScapeName.setText(deviceInfo.deviceName);
        }
        if (getIntent().hasExtra("isShare")) {
            // Defaults to false whether the extra is missing or present without a value.
            isShareDevice = getIntent().getBooleanExtra("isShare", false);
        } else {
            isShareDevice = false;
        }
        SSID = getIntent().getStringExtra("SSID");
        PSK = getIntent().getStringExtra("PSK");


        // Builds the connection parameters from the device uid and address. MediaFetchWrap
        // receives this activity both as context and as TaskListener, together with the surface it
        // draws into.
        mInfo = new CameraInfo();
        mInfo.setCamerain(id);
        mInfo.setCameraserverurl(url);
        mInfo.setCamerasn("Saida");
        mInfo.setCameraLinkTypeId(2);
        mDemo = new MediaFetchWrap(this, mInfo, this, mVideoSurfaceView);
        mDemo.setmCallback(mCallback);
        // Reset per device, so the first speed reading counts the total received so far, and the
        // error dialog cap starts from one.
        lastSumSize = 0;
        errWindowCount = 1;
    }

    private void setLayoutParams(String protract) {
        // Only the exact string "landScape" selects the landscape branch; any other value gives
        // the portrait arrangement.
        if (protract.equals("landScape")) {
            // In landscape the direction pad wraps its width at full height with a transparent
            // background, so it floats over the video at the left.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mRightDragView.setLayoutParams(layoutParams);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.surface_activity_layout);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, R.id.surface_activity_layout);
            mRightDragView.setBackgroundColor(0);
        } else {
            // In portrait the pad fills the area below the control layout and right of the left
            // view, on a white background.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mRightDragView.setLayoutParams(layoutParams);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.activity_surface_protrait_controllayout);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.surface_activity_layout);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.activity_surface_left_view);
            mRightDragView.setBackgroundColor(0xffffffff);
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the stream before the activity is torn down. onPause has normally released it
        // already.
        mDemo.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back rotates to portrait instead of leaving. The pending auto-hide is
        // removed so message 4 does not run its hide animation after the rotation.
        if (isLandScape) {
            uiHandler.removeCallbacks(AUTO_HIDE_RUNNABLE);
            setRequestedOrientation(PORTRAITSCREEN);

        } else {
            super.onBackPressed();
            this.finish();
            mDemo.release();
        }
    }

    /**
     * Called from onConfigurationChanged. It marks the bars as shown and schedules auto-hide after
     * 3000 ms.
     */
    private void landScapeLayout() {
        mActivityLandScapeTop.setVisibility(View.VISIBLE);
        mActivityLandScapeTitle.setVisibility(View.VISIBLE);
        mActivityProtraitTop.setVisibility(View.GONE);
        mActivityLandScapeRight.setVisibility(View.VISIBLE);
        mActivityProtraitBottom.setVisibility(View.VISIBLE);

        isShowMenu = true;
        isLandScape = true;
        uiHandler.postDelayed(AUTO_HIDE_RUNNABLE, 3000);

        // Resets offsets and alpha that an earlier hide animation may have left, so the bars
        // appear at their resting positions after rotating.
        mActivityTopLayout.setTranslationY(0);
        mActivityProtraitBottom.setTranslationY(0);
        mActivityLandScapeRight.setAlpha((float) 1);
        mActivityLandScapeRight.setTranslationX(0);
        mProtraitSettingImg.setVisibility(View.GONE);
        mRightIdDrag.setImageDrawable(getResources().getDrawable(R.drawable.surfaceview_rotate_hp_center));

    }

    /**
     * Resets the same offsets as landScapeLayout, so bars hidden in landscape are not left
     * off-screen or transparent in portrait.
     */
    private void portraitLayout() {
        mActivityLandScapeTop.setVisibility(View.GONE);
        mActivityLandScapeTitle.setVisibility(View.GONE);
        mActivityProtraitTop.setVisibility(View.VISIBLE);
        mActivityLandScapeRight.setVisibility(View.GONE);
        mActivityProtraitBottom.setVisibility(View.GONE);
        mProtraitSettingImg.setVisibility(View.VISIBLE);

        isLandScape = false;
        mActivityTopLayout.setTranslationY(0);
        mActivityProtraitBottom.setTranslationY(0);
        mActivityLandScapeRight.setAlpha((float) 1);
        mActivityLandScapeRight.setTranslationX(0);
        mRightIdDrag.setImageDrawable(getResources().getDrawable(R.drawable.surfaceview_rotate_center));
    }

    /**
     * Animates every bar back to zero offset and full alpha over 200 ms. isAnimation is cleared in
     * onAnimationEnd, which lets surface taps through again.
     */
    private void showLandscapeControls() {
        Log.v(TAG, "landScape_bottomlayout.translationY-------->" + mActivityProtraitBottom.getTranslationY());

        isShowMenu = true;
        isAnimation = true;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator topAnim = ObjectAnimator.ofFloat(mActivityTopLayout, "translationY", 0);
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(mActivityProtraitBottom, "translationY", 0);
        ObjectAnimator rightAnimAlpha = ObjectAnimator.ofFloat(mActivityLandScapeRight, "alpha", 1);
        ObjectAnimator rightAnim = ObjectAnimator.ofFloat(mActivityLandScapeRight, "translationX", 0);
        ObjectAnimator mContainerAnim = ObjectAnimator.ofFloat(mRightDragView, "translationX", 0);
        animatorSet.setDuration(200);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimation = false;
                Log.v(TAG, "enter onAnimationEnd.............");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.playTogether(topAnim, bottomAnim, rightAnim, rightAnimAlpha, mContainerAnim);
        animatorSet.start();
        Animation slideDownIn = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
        slideDownIn.setDuration(200);
        slideDownIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mActivityProtraitBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Slides each bar out by its own size over 200 ms. For example, a top bar 120 px tall ends at
     * translationY -120, the bottom bar moves down by its height, the right bar moves right by its
     * width while fading to 0, and the direction pad moves left by its width.
     */
    private void hideLandscapeControls() {
        // Cleared before the animation starts, so a tap during the 200 ms is already treated as a
        // show request once isAnimation is false.
        isShowMenu = false;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator topAnim = ObjectAnimator.ofFloat(mActivityTopLayout, "translationY", -mActivityTopLayout.getHeight());
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(mActivityProtraitBottom, "translationY", mActivityProtraitBottom.getHeight());
        ObjectAnimator rightAnimAlpha = ObjectAnimator.ofFloat(mActivityLandScapeRight, "alpha", 0);
        ObjectAnimator rightAnim = ObjectAnimator.ofFloat(mActivityLandScapeRight, "translationX", mActivityLandScapeRight.getWidth());
        ObjectAnimator mContainerAnim = ObjectAnimator.ofFloat(mRightDragView, "translationX", -mRightDragView.getWidth());
        animatorSet.setDuration(200);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimation = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.playTogether(topAnim, bottomAnim, rightAnim, rightAnimAlpha, mContainerAnim);
        animatorSet.start();
        Animation slideDownOut = AnimationUtils.loadAnimation(this, R.anim.slide_down_out);
        slideDownOut.setDuration(200);
        slideDownOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mActivityProtraitBottom.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Mirrors onBackPressed: rotate to portrait in landscape, otherwise finish and
                // release the stream.
                if (isLandScape) {
                    uiHandler.removeCallbacks(AUTO_HIDE_RUNNABLE);
                    setRequestedOrientation(PORTRAITSCREEN);
                } else {
                    finish();
                    mDemo.release();
                }
                break;
            case R.id.activity_surface_landscape_openaudio:
                toggleAudio();
                break;
            case R.id.activity_surface_landscape_videorecord:
                // Flips the landscape and portrait record icons together so both show the same
                // state. toggleRecording then decides start or stop from mDemo's own recording
                // flag, not from the icons.
                if (mLandScapeVideorecord.isSelected()) {
                    mLandScapeVideorecord.setSelected(false);
                    mProtraitVideoImg.setSelected(false);
                } else {
                    mLandScapeVideorecord.setSelected(true);
                    mProtraitVideoImg.setSelected(true);
                }
                toggleRecording();
                break;
            case R.id.activity_surface_landscape_audiotalk:
                if (mLandScapeAudiotalk.isSelected()) {
                    mLandScapeAudiotalk.setSelected(false);
                } else {
                    mLandScapeAudiotalk.setSelected(true);
                }
                toggleTalk();
                break;
            case R.id.activity_surface_landscape_capture_pic:
                capturePicture();
                break;
            case R.id.activity_surface_protrait_openaudio:
                toggleAudio();
                break;
            case R.id.activity_surface_protrait_videoquality:
                // The popup is built once. Each option stops real play and, only when the stop
                // returns 1, restarts with stream 1 or 0, updates the label and disables the
                // switch until message 5 arrives 4000 ms later. Any other result shows a toast,
                // and the popup is dismissed in both cases.
                if (mPopWindow == null) {
                    View customView = LayoutInflater.from(SDVideoSurfaceViewActivity.this).inflate(R.layout.popupwindow_video_quality_sd, null);
                    mPopWindow = new PopupWindow(customView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    TextView text1 = (TextView) customView.findViewById(R.id.popupwindow_video_quality_1);
                    TextView text2 = (TextView) customView.findViewById(R.id.popupwindow_video_quality_2);

                    text1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int result = mDemo.stopRealPlay();
                            if (result == 1) {
                                mDemo.startRealPlay(1);
                                mProtraitVideoQuality.setText("\u6d41\u7545");
                                mProtraitVideoQuality.setEnabled(false);
                                uiHandler.sendEmptyMessageDelayed(5, 4000);
                            } else {
                                Toast.makeText(mContext, "\u5207\u6362\u5931\u8d25", Toast.LENGTH_SHORT).show();
                            }

                            mPopWindow.dismiss();
                        }
                    });
                    text2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int result = mDemo.stopRealPlay();
                            if (result == 1) {
                                mDemo.startRealPlay(0);
                                mProtraitVideoQuality.setText("\u6e05\u6670");
                                mProtraitVideoQuality.setEnabled(false);
                                uiHandler.sendEmptyMessageDelayed(5, 4000);
                            } else {
                                Toast.makeText(mContext, "\u5207\u6362\u5931\u8d25", Toast.LENGTH_SHORT).show();
                            }
                            mPopWindow.dismiss();
                        }
                    });
                    mPopWindow.setFocusable(true);
                    mPopWindow.setOutsideTouchable(true);
                    mPopWindow.setBackgroundDrawable(new BitmapDrawable());
                    // Measuring with UNSPECIFIED gives the popup's natural height before it is
                    // shown, which is needed to place it.
                    customView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    popheigh = customView.getMeasuredHeight();
                }

                // show the popup right above the quality layout
                int[] position = new int[2];
                mProtraitVideoQuailtRl.getLocationOnScreen(position);
                // The y position is the layout's top minus the popup height. For example, a layout
                // at y = 1500 with a 200 px popup shows it at y = 1300, so its bottom edge touches
                // the layout.
                mPopWindow.showAtLocation(v, Gravity.NO_GRAVITY, position[0], position[1] - popheigh);
                break;
            case R.id.activity_surface_protrait_picture:
                Intent intent = new Intent(this, PhotoVideoActivity.class);
                intent.putExtra("data", deviceInfo);
                startActivity(intent);
                break;
            case R.id.activity_surface_protrait_fullscreen:
                // Toggles by the requested orientation. isLandScape is set at once, before
                // onConfigurationChanged applies the matching layout.
                if (getRequestedOrientation() != LANDSCREEN) {
                    isLandScape = true;
                    setRequestedOrientation(LANDSCREEN);
                } else {
                    isLandScape = false;
                    setRequestedOrientation(PORTRAITSCREEN);
                }
                break;
            case R.id.activity_surface_protrait_videorecord_img:
                // Only the portrait record icon is flipped here. toggleRecording still acts on
                // mDemo's actual state.
                if (mProtraitVideoImg.isSelected()) {
                    mProtraitVideoImg.setSelected(false);
                } else {
                    mProtraitVideoImg.setSelected(true);
                }
                toggleRecording();
                break;
            case R.id.activity_surface_protrait_audiotalk_img:
                if (mProtraitAudioImg.isSelected()) {
                    mProtraitAudioImg.setSelected(false);
                } else {
                    mProtraitAudioImg.setSelected(true);
                }
                toggleTalk();
                break;
            case R.id.activity_surface_protrait_videopicture_img:
                capturePicture();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait is treated as landscape, and the surface fills its
        // parent.
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            Log.v("screen", "\u6a2a\u5c4f............" + newConfig.orientation);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mVideoSurfaceView.setLayoutParams(layoutParams);
            mVideoSurfaceView.invalidate();
            landScapeLayout();
            setLayoutParams("landScape");
        } else {
            Log.v("screen", "\u7ad6\u5c4f............");
            // Auto-hide only applies in landscape, so a pending one is removed when returning to
            // portrait.
            uiHandler.removeCallbacks(AUTO_HIDE_RUNNABLE);
            WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int heigh = manager.getDefaultDisplay().getHeight();
            // In portrait the video takes half the display height. For example, a 1920 px tall
            // display gives a 960 px surface.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heigh / 2);
            mVideoSurfaceView.setLayoutParams(layoutParams);
            mVideoSurfaceView.invalidate();
            portraitLayout();
            setLayoutParams("protrait");
        }

    }

    private void capturePicture() {
        // Snapshots go to appDir/picture/<day>/, which is created on first use each day. The file
        // name is foscam plus the current milliseconds and .jpeg.
        String picPath = AppConfig.appDir + "/picture/" + currentTimeSdf.format(new Date());
        File picDir = new File(picPath);
        if (!picDir.exists()) {
            picDir.mkdirs();
        }
        String name = picDir + "/foscam" + System.currentTimeMillis() + ".jpeg";
        mDemo.snap(name);
    }

    private void toggleRecording() {
        String videoPath = AppConfig.appDir + "/video/" + currentTimeSdf.format(new Date());
        File dir = new File(videoPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Uses mDemo's recording flag to choose. Starting writes foscam<millis>.MP4 under the
        // day's video folder; stopping restores the time labels to the text used for live view.
        if (!mDemo.ismIsRecording()) {
            String name = dir + "/foscam" + System.currentTimeMillis() + ".MP4";
            mDemo.startRecord(name);
        } else {
            mDemo.stopRecord();
            mProtraitTime.setText("\u76f4\u64ad\u4e2d");
            mLandScapeTime.setText("\u76f4\u64ad\u4e2d");
        }
    }

    private void toggleTalk() {
        // Starts or ends talk according to mDemo's own talk flag.
        if (!mDemo.ismIsTalk()) {
            mDemo.startTalk();
        } else {
            mDemo.endTalk();
        }
    }

    private void toggleAudio() {
        // Follows mDemo's audio flag and swaps both audio icons so portrait and landscape stay in
        // step.
        if (!mDemo.ismIsAudio()) {
            mDemo.startAudio();
            mProtraitOpenaudio.setImageResource(R.drawable.sssp_btn_sy);
            mLandScapeOpenaudio.setImageResource(R.drawable.sssp_btn_sy);
        } else {
            mDemo.endAudio();
            mProtraitOpenaudio.setImageResource(R.drawable.sssp_btn_jy);
            mLandScapeOpenaudio.setImageResource(R.drawable.sssp_btn_jy);
        }
    }

    public void startHeartbeat() {
        // The null check keeps at most one heartbeat thread. It reports to uiHandler.
        if (heartbeat == null) {
            heartbeat = new HeartbeatThread(this);
            heartbeat.setHandler(uiHandler);
            heartbeat.start();
        }
    }

    public void stopHeartbeat() {
        // Nulling the field after stopRunning lets the next startHeartbeat create a new thread.
        if (heartbeat != null) {
            heartbeat.stopRunning();
            heartbeat = null;
        }
    }

    private Runnable AUTO_HIDE_RUNNABLE = new Runnable() {
        @Override
        public void run() {
            // Hiding is done through message 4, so it runs in uiHandler, where isShowMenu is
            // checked first.
            uiHandler.sendEmptyMessage(4);
        }
    };
    // advances the loading indicator by a random step every second
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds 0 to 9. For example, 85 plus 7 gives 92.
            process = process + random.nextInt(10);
            Message message = handler.obtainMessage();
            message.arg1 = process;
            handler.sendMessage(message);
        }
    };
    /**
     * Each message shows the value and schedules the next tick one second later. When the value is
     * 90 or more, the tick just posted is removed again, so the counter stops; for example, 92
     * holds until connectSuccess or message 3 sets 100.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            myProcess.setProgress(msg.arg1);
            handler.postDelayed(runnable, 1000);
            if (msg.arg1 >= 90) {
                handler.removeCallbacks(runnable);
            }
        }
    };

    private MediaFetchWrap.Callback mCallback = new MediaFetchWrap.Callback() {
        @Override
        public void infoMsg(final String msg) {
            // Only "connectSuccess" is acted on: the error cap resets, the indicator finishes and
            // hides, the controls are enabled and the quality switch follows after 4000 ms.
            if (msg.equals("connectSuccess")) {
                errWindowCount = 1;
                myProcess.setProgress(100);
                handler.removeCallbacks(runnable);
                myProcess.setVisibility(View.GONE);
                setControlsEnabled(true);
                uiHandler.sendEmptyMessageDelayed(5, 4000);
            }
        }

        @Override
        public void errMsg(final String msg) {
            // Every error shows a toast and stops the loading counter, but a dialog appears only
            // while fewer than four have been shown. Cancel closes the activity; the reconnect
            // button retries live view only when the network is available.
            Toast.makeText(SDVideoSurfaceViewActivity.this, msg, Toast.LENGTH_SHORT).show();
            handler.removeCallbacks(runnable);
            if (errWindowCount < 5) {
                errWindowCount++;
                final ConfirmDialog errDialog = new ConfirmDialog(mContext, msg);
                errDialog.setOnCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        errDialog.dismiss();
                        SDVideoSurfaceViewActivity.this.finish();
                    }
                });
                errDialog.setOnSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        errDialog.dismiss();
                        if (AppUtils.isNetworkAvailable(mContext)) {
                            monitorState();
                        } else {
                            Toast.makeText(mContext, "\u8bf7\u8fde\u63a5\u7f51\u7edc\uff01", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                errDialog.show();
                // The button labels are set after show.
                errDialog.setSureButton("\u91cd\u65b0\u8fde\u63a5");
                errDialog.setCancelButton("\u53d6\u6d88");
            }
        }

    };

    View.OnTouchListener centerL = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // In landscape the centre only resets the image. In portrait, ACTION_DOWN highlights
            // it and calls switchCameraDirection once per press, ACTION_MOVE keeps the highlight,
            // and any other action restores the normal image.
            if (isLandScape) {
                Drawable normal = getResources().getDrawable(R.drawable.surfaceview_rotate_hp_center);
                mRightIdDrag.setImageDrawable(normal);
            } else {
                Drawable pressed = getResources().getDrawable(R.drawable.surfaceview_rotate_center_hig);
                Drawable normal = getResources().getDrawable(R.drawable.surfaceview_rotate_center);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mRightIdDrag.setImageDrawable(pressed);
                        mDemo.switchCameraDirection();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mRightIdDrag.setImageDrawable(pressed);
                        break;
                    default:
                        mRightIdDrag.setImageDrawable(normal);
                        break;
                }
            }
            return false;
        }
    };

    View.OnTouchListener topL = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            Drawable pressed;
            Drawable normal;
            // Images are picked for the current orientation, with the same pattern in all four
            // direction listeners.
            if (isLandScape) {
                pressed = getResources().getDrawable(R.drawable.surfaceview_rotate_hp_top);
                normal = getResources().getDrawable(R.drawable.surfaceview_rotate_hp_center);
            } else {
                pressed = getResources().getDrawable(R.drawable.surfaceview_rotate_top);
                normal = getResources().getDrawable(R.drawable.surfaceview_rotate_center);
            }
            switch (event.getAction()) {
                // ptzGoUp is called on the press and again on every move event. Any other action,
                // such as release or cancel, calls the matching stop and restores the centre
                // image.
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    mRightIdDrag.setImageDrawable(pressed);
                    mDemo.ptzGoUp();
                    break;
                default:
                    mRightIdDrag.setImageDrawable(normal);
                    mDemo.ptzGoUpStop();
                    break;
            }
            return false;
        }
    };

    View.OnTouchListener bottomL = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            Drawable pressed;
            Drawable normal;
            if (isLandScape) {
                pressed = getResources().getDrawable(R.drawable.surfaceview_rotate_hp_bottom);
                normal = getResources().getDrawable(R.drawable.surfaceview_rotate_hp_center);
            } else {
                pressed = getResources().getDrawable(R.drawable.surfaceview_rotate_bottom);
                normal = getResources().getDrawable(R.drawable.surfaceview_rotate_center);
            }
            // Same pattern as the up listener: the move repeats on down and move, and any other
            // action stops it.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    mRightIdDrag.setImageDrawable(pressed);
                    mDemo.ptzGoDown();
                    break;
                default:
                    mDemo.ptzGoDownStop();
                    mRightIdDrag.setImageDrawable(normal);
                    break;
            }
            return false;
        }
    };

    View.OnTouchListener leftL = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            Drawable pressed;
            Drawable normal;
            if (isLandScape) {
                pressed = getResources().getDrawable(R.drawable.surfaceview_rotate_hp_left);
                normal = getResources().getDrawable(R.drawable.surfaceview_rotate_hp_center);
            } else {
                pressed = getResources().getDrawable(R.drawable.surfaceview_rotate_left);
                normal = getResources().getDrawable(R.drawable.surfaceview_rotate_center);
            }
            // Same pattern as the up listener, using the left commands.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    mRightIdDrag.setImageDrawable(pressed);
                    mDemo.ptzGoLeft();
                    break;
                default:
                    mRightIdDrag.setImageDrawable(normal);
                    mDemo.ptzGoLeftStop();
                    break;
            }
            return false;
        }
    };

    View.OnTouchListener rightL = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            Drawable pressed;
            Drawable normal;
            if (isLandScape) {
                pressed = getResources().getDrawable(R.drawable.surfaceview_rotate_hp_right);
                normal = getResources().getDrawable(R.drawable.surfaceview_rotate_hp_center);
            } else {
                pressed = getResources().getDrawable(R.drawable.surfaceview_rotate_right);
                normal = getResources().getDrawable(R.drawable.surfaceview_rotate_center);
            }
            // Same pattern as the up listener, using the right commands.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    mRightIdDrag.setImageDrawable(pressed);
                    mDemo.ptzGoRight();
                    break;
                default:
                    mRightIdDrag.setImageDrawable(normal);
                    mDemo.ptzGoRightStop();
                    break;
            }
            return false;
        }
    };

    @Override
    protected void onPause() {
        // Releases the stream whenever the activity leaves the foreground. onResume then
        // reconnects through monitorState when the mode is not MONITOR.
        mDemo.release();
        super.onPause();
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
        // Removes pending work that would otherwise touch the hidden UI, and stops the heartbeat
        // until the next resume.
        uiHandler.removeCallbacks(AUTO_HIDE_RUNNABLE);
        stopHeartbeat();
    }

    /**
     * Turns a wheel value in yyyy-MM-dd HH:mm into the compact form with zero seconds; for
     * example, a value ending in 09:05 ends in 090500. On a parse failure it returns an empty
     * string.
     */
    private String toCompactTime(String currentTime) {
        String format1 = "";
        try {
            Date myTime = simpleDateFormat.parse(currentTime);
            format1 = searchTimeSdf.format(myTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format1;
    }

    private String formatTime(long timeMillis) {
        Date date = new Date(timeMillis);
        // Formats milliseconds in the compact yyyyMMddHHmmss form.
        return searchTimeSdf.format(date);
    }

    // 1: playback progress, 2: show loading, 3: hide loading, 4: auto-hide landscape controls, 5: re-enable quality switch
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 sets both time labels to the text used for playback and moves the
                    // wheel to preTime plus the seconds played. For example, preTime ending in
                    // 143000 with getCurTime 75 puts the wheel at 14:31:15.
                    mLandScapeTime.setText("\u56de\u653e\u4e2d");
                    mProtraitTime.setText("\u56de\u653e\u4e2d");
                    PlayRecordTask.PlayInfo playInfo = (PlayRecordTask.PlayInfo) msg.obj;
                    try {
                        Date startDate = searchTimeSdf.parse(preTime);
                        GregorianCalendar calendar = new GregorianCalendar();
                        calendar.setTime(startDate);
                        calendar.add(Calendar.SECOND, playInfo.getCurTime());
                        Date playTime = calendar.getTime();
                        mTimeWheel.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(playTime));
                        // current file finished, continue with the next one
                        if (playInfo.getCurTime() == playInfo.getTotalTime() && playInfo.getTotalTime() > 0) {
                            // preTime is advanced to the position where the file ended. The match
                            // in chooseFile excludes each file's end time, so the finished file
                            // does not match again and a file starting at that second is chosen
                            // instead.
                            preTime = searchTimeSdf.format(playTime);
                            chooseFile();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Message 2 restarts the loading counter from zero for a search or playback
                    // task.
                    process = 0;
                    myProcess.setProgress(process);
                    myProcess.setVisibility(View.VISIBLE);
                    handler.post(runnable);
                    break;
                case 3:
                    // Message 3 finishes and hides the indicator and stops the counter.
                    myProcess.setProgress(100);
                    handler.removeCallbacks(runnable);
                    myProcess.setVisibility(View.GONE);
                    break;
                case 4:
                    // Message 4 hides the bars only if they are shown, and drops any further
                    // pending auto-hide.
                    if (isShowMenu) {
                        isShowMenu = false;
                        hideLandscapeControls();
                    }
                    uiHandler.removeCallbacks(AUTO_HIDE_RUNNABLE);
                    break;
                case 5:
                    mProtraitVideoQuality.setEnabled(true);
                    break;
                default:
                    break;

            }
        }
    };


    @Override
    public void onPreExecute(GenericTask task) {
        // Only search and playback tasks show the loading indicator; MonitorTask does not.
        if (task instanceof VodSearchTask || task instanceof PlayRecordTask) {
            uiHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onCancelled(GenericTask task, Bundle args) {

    }

    @Override
    public void onProgressUpdate(GenericTask task, Bundle values) {
        Log.i(TAG, "onProgressUpdate() task = " + task);
        // For MonitorTask, the speed is the bytes received since the previous update, divided by
        // 1024 with integer division. For example, a total of 512000 after 409600 shows "100KB".
        if (task instanceof MonitorTask) {
            if (mDemo.isMonitoring()) {
                // getInt returns 0 when INFO is absent, so only an explicit 1 sets isSet.
                Integer info = values.getInt("INFO");
                if (info != null && info == 1) {
                    isSet = true;

                }
            }
            mProtraitSpeed.setText((mDemo.getSumSize() - lastSumSize) / 1024 + "KB");
            mLandScapeSpeed.setText((mDemo.getSumSize() - lastSumSize) / 1024 + "KB");
            lastSumSize = mDemo.getSumSize();
        }
        if (task instanceof PlayRecordTask) {

            // Playback positions are forwarded to message 1 only while the user is not touching
            // the wheel.
            if (!mTimeWheelTouch) {
                PlayRecordTask.PlayInfo playInfo = (PlayRecordTask.PlayInfo) values.getSerializable("INFO");
                Message msg = new Message();
                msg.what = 1;
                msg.obj = playInfo;
                uiHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onPostExecute(GenericTask task, Bundle values) {
        TaskResult result = (TaskResult) values.getSerializable("RESULT");
        if (task instanceof VodSearchTask) {
            // Result ordinal 0 moves on to chooseFile with the fetched list. Any other result
            // falls back to live view. The indicator is hidden in both cases.
            switch (result.ordinal()) {
                case 0:
                    uiHandler.sendEmptyMessage(3);
                    chooseFile();
                    Log.i(TAG, "onPostExecute() in chooseFile()");
                    break;
                default:
                    uiHandler.sendEmptyMessage(3);
                    monitorState();
                    break;
            }
        }
        // When playback ends or fails, only the indicator is hidden.
        if (task instanceof PlayRecordTask) {
            uiHandler.sendEmptyMessage(3);
        }
    }

    /**
     * Plays the recording that contains preTime, or falls back to live view.
     */
    private void chooseFile() {
        Log.i(TAG, "chooseFile() ==== preTime = " + preTime);
        boolean hasFile = false;
        // The list is looked up by the day of preTime; a day without recordings has none.
        List<VodFile> dateList = (List<VodFile>) ((HashMap) mDemo.getVodMapList()).get(preTime.substring(0, 8));
        if (dateList == null) {
            dateList = new ArrayList<>();
        }
        List<String> timeStartList = new ArrayList<>();
        List<String> timeEndList = new ArrayList<>();
        for (VodFile node : dateList) {
            // Each recording PATH is split on underscores, and fields 1 and 2 are taken as its
            // start and end times in compact form.
            String[] timeSplit = node.PATH.split("_");
            timeStartList.add(timeSplit[1]);
            timeEndList.add(timeSplit[2]);
        }
        Log.i(TAG, "timeStartList.size() = " + timeStartList.size() + " timeEndList.size() : " + timeEndList.size() + " preTime= " + preTime);
        for (int i = 0; i < timeStartList.size(); i++) {
            try {
                Date dt1 = searchTimeSdf.parse(timeStartList.get(i));
                Date dt2 = searchTimeSdf.parse(timeEndList.get(i));
                Date preDate = searchTimeSdf.parse(preTime);
                // A file matches when preTime falls in the half-open range from its start up to
                // but not including its end. The first match stops whichever stream is running,
                // plays that file, and resets preTime to the file's start, because playback
                // progress counts seconds from there.
                if (preDate.getTime() >= dt1.getTime() && preDate.getTime() < dt2.getTime()) {
                    hasFile = true;
                    if (mDemo.getMode() == MediaFetchWrap.Mode.MONITOR) {
                        mDemo.stopRealPlay();
                    } else {
                        mDemo.VODStopPlayRecord();
                    }
                    mDemo.playRecord(dateList.get(i).PATH);
                    Log.i(TAG, "listData.get(i).PATH = " + dateList.get(i).PATH);
                    preTime = timeStartList.get(i);
                    break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // With no matching file, including a day with no list, the view returns to live and a
        // toast is shown.
        if (!hasFile) {
            Log.i(TAG, "chooseFile() in monitorState()==========");
            monitorState();
            Toast.makeText(mContext, "\u6ca1\u6709\u627e\u5230\u5f55\u50cf\u6587\u4ef6", Toast.LENGTH_SHORT).show();

        }
    }

    private void monitorState() {
        Log.i(TAG, "monitorState()==========");
        // A running playback is stopped first, then live monitoring starts and both labels show
        // the live text.
        if (mDemo.getMode() == MediaFetchWrap.Mode.PLAY) {
            mDemo.VODStopPlayRecord();
        }
        mDemo.monitor();
        mLandScapeTime.setText("\u76f4\u64ad\u4e2d");
        mProtraitTime.setText("\u76f4\u64ad\u4e2d");
    }
}
