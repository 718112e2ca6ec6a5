package weather.data;

import android.content.Context;

import alvaria.scifi.nextronlauncher.util.AppObj;
import player.control.MusicController;
import player.control.SoundController;

/**
 * The app-wide singleton: the icon cache (app list and icons), the preference file and the music
 * player. The widgets and pages name each of them differently; every name of one thing holds the
 * same object.
 */
public final class WeatherManager {
    private static WeatherManager instance;

    public final Context context;

    /** The app list and icon cache. */
    public final IconCache iconCache;
    public final IconCache iconProvider;
    public final IconCache appState;
    public final IconCache iconPack;
    public final IconCache cache;

    /** The launcher's preference file. */
    public final AppPreferences accessor;
    public final AppPreferences preferences;
    public final AppPreferences prefs;

    /** The music player the player widgets drive. */
    public final MusicController musicController;
    public final MusicController musicPlayer;
    public final MusicController player;
    public final MusicController controller;
    public final MusicController playerControl;
    public final SoundController soundController;

    private WeatherManager(Context context) {
        this.context = context;
        IconCache icons = new IconCache(context);
        IconCache.sharedInstance = icons;
        iconCache = icons;
        iconProvider = icons;
        appState = icons;
        iconPack = icons;
        cache = icons;
        accessor = AppPreferences.INSTANCE;
        preferences = accessor;
        prefs = accessor;
        MusicController music = new MusicController(context);
        musicController = music;
        musicPlayer = music;
        player = music;
        controller = music;
        playerControl = music;
        soundController = music.soundController;
    }

    public static synchronized WeatherManager getInstance() {
        if (instance == null) {
            instance = new WeatherManager(AppObj.instance);
        }
        return instance;
    }

    public static WeatherManager sharedInstance() {
        return getInstance();
    }
}
