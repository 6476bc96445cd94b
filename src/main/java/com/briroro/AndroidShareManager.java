package com.briroro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * Android sharing: sends mCaption and mPicture together as one ACTION_SEND intent.
 */
public class AndroidShareManager extends ShareManager {
    private Activity mActivity;

    public AndroidShareManager (Activity activity) {
        mActivity = activity; 
        
    }

    
    public void shareLink () {
        
        
        // The picture is an internal asset, so it is copied into the cache folder, which
        // SharePictureProvider lets the receiving app read through a content URI.
        FileHandle picture = Gdx.files.internal(mPicture);
        // Copying into a directory keeps the file name, so picture.name() in the URI names the
        // copy. Any earlier copy with that name is overwritten.
        picture.copyTo(Gdx.files.absolute(mActivity.getCacheDir().getPath()));
        Uri uri = Uri.parse("content://" + SharePictureProvider.AUTHORITY + "/" + picture.name());

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(android.content.Intent.EXTRA_TEXT,mCaption + " http://brawler.example");
        intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        // Without this flag, the receiving app cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A wildcard type because the intent carries both caption text and a stream.
        intent.setType("*/*");
        mActivity.startActivity(intent);
        
        
    }
}
