package com.briroro;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.Gdx;

import java.net.URI;

public class AndroidShareManager4 extends ShareManager {
    private Activity mActivity;

    public AndroidShareManager4 (Activity activity) {
        mActivity = activity; 
        
    }

    
    public void shareLink () {
        
        
        // The picture path is read as an internal asset and sent as a file URI.
        URI uri = Gdx.files.internal(mPicture).file().toURI();

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(android.content.Intent.EXTRA_TEXT,mCaption + " http://brawler.example");
        intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        // A wildcard type because the intent carries both caption text and a stream.
        intent.setType("*/*");
        mActivity.startActivity(intent);
        
        
    }
}
