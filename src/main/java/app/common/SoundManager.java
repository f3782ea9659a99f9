/*
 * Plays short effects through a SoundPool and one background track at a time through a lazily
 * created MediaPlayer, both read from the sound/ asset folder. init must run before loadSound or
 * playSound, and loadSound must register an id before playSound uses it. Tracks are chosen by
 * index into musicFiles; currentTrack, previousTrack and savedPositions let a track resume where
 * it stopped after a switch or a pause and resume.
 */
package app.common;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import gameEngine.GameActivity;

import java.io.IOException;
import java.util.Hashtable;

/**
 * 音效管理类<br>
 * 播放音效<br>
 * 加载音效到缓存区
 */
public class SoundManager {

    // 缓存区可存放的最多条数
    private static final int MAX_STREAMS = 4;

    private static final String SOUND_DIR = "sound/";
    // 加载到缓存区Id的集合
    private static Hashtable soundIds = new Hashtable();
    // 声音池是否循环播放,key为声音Id, value为循环次数(-1循环, 0不循环)
    private static Hashtable soundLoops = new Hashtable();

    // 是否允许播放背景音乐
    public static boolean musicEnabled = true;

    private static AudioManager audioManager;

    // Nullable and created lazily.
    private static MediaPlayer mediaPlayer;

    public static SoundPool soundPool;
    /**
     * Holds the full asset path, sound/ prefix included, of the last track that started; stopMusic
     * sets it to null.
     */
    public static String currentMusicPath; // 当前正在播放的背景音乐

    // 背景音乐播放类型标识
    public static final int BACKGROUND_MUSIC = 0;
    public static final int BATTLE_UI_MUSIC = 1;
    public static final int BATTLE_MUSIC = 2;

    private static final String[] musicFiles = {
        "backGround.mp3",
        "battleUI.mp3",
        "battle.mp3"
    };

    private static int unusedTrack = -1;
    // 每首背景音乐上次暂停的位置
    private static int[] savedPositions = new int[musicFiles.length];
    private static int previousTrack = 0;
    /**
     * -1 means no track chosen yet; resumeMusic also sets it to -1 for a moment so that playMusic
     * does not skip the same index.
     */
    private static int currentTrack = -1;

    /**
     * 初始化
     */
    public static void init() {
        // MAX_STREAMS 同时播放的最大音频数量
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 100);
        audioManager = (AudioManager) GameActivity.instance.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 播放声音
     * 
     * @param s
     *            声音ID
     */
    public static void playSound(int s) {
        // priority 声音的优先级 int 类型。越大,优先级越高 ,0 为最低
        float volum = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Both map lookups are unboxed, so an id never passed to loadSound throws
        // NullPointerException here; the loop value is -1 for endless or 0 for once.
        soundPool.play(((Integer) soundIds.get(s)), volum, volum, 1, ((Integer) soundLoops.get(s)).intValue(), 1.0f);

    }

    /**
     * 按条件播放背景音乐，避免重复转场播放
     * 
     * @param index
     * @param fromStart
     * true 重新播放
     * false 上次暂停的位置开始播放
     */
    public static void playMusic(int index, boolean fromStart) {

        // Asking for the track that is already current does nothing, so repeated scene changes do
        // not restart it.
        if (currentTrack != index) {
            previousTrack = currentTrack;
            currentTrack = index;
            if (fromStart) {
                savedPositions[index] = 0;
            }
            // With music disabled the index is still recorded, so resumeMusic later starts this
            // track.
            if (musicEnabled) {
                startMusicFile(musicFiles[index], true, fromStart, savedPositions[index]);
            }
        }

    }

    /**
     * 加载音效到soundPool缓存区
     * 
     * @param sound
     *            sound目录下的文件名
     * @param id
     *            声音ID
     * @param isloop
     */
    public static void loadSound(String sound, int id, boolean isloop) {

        if (sound.startsWith("/")) {
            sound = sound.substring(1);
        }
        sound = SOUND_DIR + sound;
        try {

            AssetFileDescriptor afd = ResourceLoader.assetManager.openFd(sound);
            int soundId = soundPool.load(afd, 10 - id);

            soundIds.put(id, soundId);
            soundLoops.put(id, isloop ? -1 : 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void startMusicFile(String fileName, boolean isLooping, boolean fromStart, int savedPosition) {
        if (fileName.startsWith("/")) {
            fileName = fileName.substring(1);
        }
        fileName = SOUND_DIR + fileName;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // Saves where the outgoing track stopped before reset: playing track 0 at 30000 ms,
            // then playMusic(1, true) stores 30000 in savedPositions[0], and a later playMusic(0,
            // false) seeks back there. After resumeMusic previousTrack is -1, so this is skipped
            // and the position pauseMusic saved is kept.
            if (previousTrack >= 0) {
                savedPositions[previousTrack] = mediaPlayer.getCurrentPosition();
            }
            mediaPlayer.reset();
        }
        try {
            AssetFileDescriptor afd = ResourceLoader.assetManager.openFd(fileName);

            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.setLooping(isLooping);
            if (!fromStart) {
                mediaPlayer.seekTo(savedPosition);
            }
            mediaPlayer.setLooping(isLooping);

            mediaPlayer.start();
            currentMusicPath = fileName;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放资源
     */
    public static void release() {
        soundLoops.clear();
        soundIds.clear();
        // After this the pool can no longer load or play; init must create a new one first.
        soundPool.release();
    }

    /**
     * 关闭音乐
     */
    public static void pauseMusic() {
        if (mediaPlayer != null) {
            // Needs currentTrack to be a valid index, which holds once playMusic has created the
            // player.
            savedPositions[currentTrack] = mediaPlayer.getCurrentPosition();
            mediaPlayer.reset();
        }
        musicEnabled = false;
    }

    public static void resumeMusic() {
        int track = currentTrack;
        // Clearing currentTrack makes playMusic treat the same index as a change, and
        // previousTrack then becomes -1.
        currentTrack = -1;
        musicEnabled = true;
        playMusic(track, false);
    }

    public static void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            // Dropping the player makes the next startMusicFile build a new one. currentTrack
            // keeps its value, so playMusic with the same index returns without playing until
            // another index is requested or resumeMusic runs.
            mediaPlayer = null;
            currentMusicPath = null;
            System.gc();
        }
    }

}
