/*
 * Shows one podcast, the one passed to newInstance, as its name in a plain TextView. The tests
 * reach it when the content has no flags and a single podcast.
 */
package com.nordedor.podcast.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.domain.Podcast;

public class PodcastEpisodesFragment extends Fragment {

    private Podcast podcast;

    public static PodcastEpisodesFragment newInstance(MainActivity activity, Podcast podcast, String episode, String url) {
        PodcastEpisodesFragment fragment = new PodcastEpisodesFragment();
        fragment.podcast = podcast;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        // The podcast is only in the field that newInstance sets, so the fragment must be built
        // through it; a null podcast throws here.
        text.setText(podcast.toString());
        return text;
    }
}
