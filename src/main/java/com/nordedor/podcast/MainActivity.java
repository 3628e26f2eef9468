/*
 * Hosts the app's single fragment container and starts every run, fresh or recreated, on
 * LounchFragment. The tests show that chain fetching content, storing the device IP and opening a
 * first screen, with the bottom bar turning visible then. It also keeps the fetched AudioContent
 * in memory for the list fragments to read.
 */
package com.nordedor.podcast;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nordedor.podcast.domain.AudioContent;
import com.nordedor.podcast.fragment.LounchFragment;
import com.nordedor.podcast.util.Preferences;

public class MainActivity extends FragmentActivity {

    private AudioContent audioContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A recreated activity runs the launch chain again and restores no screen.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_layout, LounchFragment.newInstance(), "LounchFragment").commit();
    }

    public AudioContent getAudioContent() {
        return audioContent;
    }

    public void setAudioContent(AudioContent audioContent) {
        this.audioContent = audioContent;
    }

    public void setIp(String ip) {
        new Preferences(this).setString(Preferences.DEVICE_IP, ip);
    }

    public void showBottomAppBar() {
        findViewById(R.id.bottom_app_bar).setVisibility(View.VISIBLE);
    }
}
