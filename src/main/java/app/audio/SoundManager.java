/*
 * Holds the game's audio in one shared instance, which initialize creates and getInstance returns;
 * getInstance gives null until then. The constructor loads two background tracks and five sound
 * effects, so the audio system must be ready first. playSound maps numeric ids onto these clips
 * and does nothing while the enabled flag is off. That flag is read from stored preferences and
 * saved back on every change.
 */
package app.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public final class SoundManager {
	private static SoundManager instance;

	private Music bgMusicOne;
	private Music bgMusicTwo;
	private Array<Sound> sounds;


	private boolean enabled = true;

	/**
	 * Order matters: playSound picks clips by position, so id 4 plays hit.wav at index 0 and id 9
	 * plays click.wav at index 4.
	 */
	private final String[] soundPaths = new String[] {
			"sounds/hit.wav",
			"sounds/highjump.wav",
			"sounds/gameover.mp3",
			"sounds/game_win.mp3",
			"sounds/click.wav" };

	private SoundManager() {
		FileHandle file = Gdx.files.internal("sounds/bg_tayduky.mp3");
		bgMusicOne = Gdx.audio.newMusic(file);

		 file = Gdx.files.internal("sounds/bg_tromdao.mp3");
		bgMusicTwo = Gdx.audio.newMusic(file);

		sounds = new Array<Sound>();
		for (int i = 0; i < soundPaths.length; i++) {
			sounds.add(Gdx.audio.newSound(Gdx.files.internal(soundPaths[i])));
		}
	}

	public static void initialize() {
		instance = new SoundManager();
		// The saved setting defaults to true when nothing has been stored yet.
		instance.enabled = Gdx.app.getPreferences("name_sound").getBoolean("sound",
				true);
	}

	public static SoundManager getInstance() {
		return instance;
	}

	public final void playSound(int soundId) {
		if (this.enabled) {
			// Ids 1 and 10 start the first or second background track; any id not listed, such as
			// 2 or 5, plays nothing.
			switch (soundId) {
			case 1:
				this.playMusic(1);
				break;
			case 4:
				this.sounds.get(0).play();
				break;
			case 6:
				this.sounds.get(2).play();
				break;
			case 7:
				this.sounds.get(3).play();
				break;
			case 8:
				this.sounds.get(1).play();
				break;
			case 9:
				this.sounds.get(4).play();
				break;
			case 10:
				this.playMusic(2);
			}
		}
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;

		Preferences prefs = Gdx.app.getPreferences("name_sound");
		prefs.putBoolean("sound", enabled);
		prefs.flush();

		// Disabling stops both tracks and every effect; enabling restarts nothing, and music
		// resumes only on the next playSound with id 1 or 10.
		if (!enabled) {
			bgMusicOne.stop();
			bgMusicTwo.stop();

			for (int i = 0; i < sounds.size; i++) {
				sounds.get(i).stop();
			}
		}
	}

	private void playMusic(int index) {
		if (index == 1) {
			// A request is skipped while the track is already playing, so asking again does not
			// restart it from the beginning.
			if (!bgMusicOne.isPlaying()) {
				bgMusicOne.setLooping(true);
				bgMusicOne.play();
			}
		} else if (index == 2) {

			if (!bgMusicTwo.isPlaying()) {
				bgMusicTwo.setLooping(true);
				bgMusicTwo.play();
			}

		}
	}
}
