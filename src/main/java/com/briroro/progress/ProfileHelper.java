/*
 * Loads and saves the Profile as JSON in the app's local storage, using libGDX's Json and file
 * handles.
 */
package com.briroro.progress;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;

public class ProfileHelper {

	private static final String PROFILE_DATA_FILE = ".street-fight/profile-v1.json";

	/**
	 * A missing or unparseable file is replaced by a fresh default Profile, which is written out
	 * at once, so a bad file gets overwritten.
	 */
	public static Profile loadProgress() {
		FileHandle fileHandle = Gdx.files.local(PROFILE_DATA_FILE);
		Json json = new Json();
        Profile progress = null;
		
		if (fileHandle.exists()) {
			try
			{
				String progressAsText = fileHandle.readString();
				progress = json.fromJson(Profile.class, progressAsText);
			}
			catch (Exception error) {
				Gdx.app.error("STREET", "Unable to parse existing profile data file", error);
				progress = new Profile();
				saveProfile(progress);
			}
		}
		else
		{
			progress = new Profile();
			saveProfile(progress);
		}

		return progress;
	}
	
	public static void saveProfile(Profile progress) {
		Json json = new Json();
		FileHandle fileHandle = Gdx.files.local(PROFILE_DATA_FILE);

		final String save = json.toJson(progress);
		Base64Coder.encodeString(save);
		String progressAsText = json.prettyPrint(json.toJson(progress));
		// Overwrites the whole file with pretty-printed JSON rather than appending.
		fileHandle.writeString(progressAsText, false);
	}
	
}
