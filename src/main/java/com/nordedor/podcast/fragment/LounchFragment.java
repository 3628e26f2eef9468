/*
 * Runs the startup sequence before any main screen appears. It reads the advertising id on a
 * background thread and stores it in RadioApplication. It then fetches the app's audio content,
 * looks up the public IP, registers the device, and finally replaces itself with a home fragment.
 * Each step starts the next one from its completion callback, so the order is fixed, and
 * MainActivity must hold the audio content before openMainApp reads it. A failed or empty audio
 * content response stops the sequence on the no-data view, while IP and device failures still
 * continue, and the retry button restarts from the advertising id step.
 */
package com.nordedor.podcast.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.R;
import com.nordedor.podcast.RadioApplication;
import com.nordedor.podcast.domain.AudioContent;
import com.nordedor.podcast.domain.Ip;
import com.nordedor.podcast.service.DeviceService;
import com.nordedor.podcast.service.IpService;
import com.nordedor.podcast.service.RadioService;
import com.nordedor.podcast.service.ServiceFactory;
import com.nordedor.podcast.service.request.DeviceRequest;
import com.nordedor.podcast.service.util.IpServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LounchFragment extends Fragment {

    /**
     * Main launch view, hidden whenever the audio content cannot be loaded.
     */
    private ConstraintLayout content;
    /**
     * Loading indicator: retry shows it, and both outcomes of the audio content request hide it.
     */
    private RelativeLayout loading;
    private Button retry;
    /**
     * Shown in place of content when the audio content request fails, returns no body or throws
     * while being handled.
     */
    private ConstraintLayout noData;

    public LounchFragment() {
        // Required empty public constructor
    }

    public static LounchFragment newInstance() {
        return new LounchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_launch, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        content = view.findViewById(R.id.content);
        noData = view.findViewById(R.id.no_data);

        loading = view.findViewById(R.id.loading);

        retry = view.findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loader is shown again before restarting, because the audio content callbacks
                // are what hide it when they finish.
                loading.setVisibility(View.VISIBLE);
                getAdvertisingId();
            }
        });

        // Starts the sequence on first view creation; every later step is started from the
        // previous step's callback.
        getAdvertisingId();

    }

    private void getAdvertisingId(){

        new AsyncTask<Void, Void, String>() {
            // Google Play services does not allow this lookup on the main thread, so it runs here.
            // The result is the id, the "NOT ENABLE" marker when the user limits ad tracking, or
            // null when the lookup throws.
            @Override protected String doInBackground(Void... params) {
                AdvertisingIdClient.Info adInfo = null;
                String advertisingId;

                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(RadioApplication.getAppContext());
                    if(adInfo.isLimitAdTrackingEnabled()){
                        advertisingId = "NOT ENABLE";
                    }else{
                        advertisingId = adInfo.getId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    advertisingId = null;
                }

                return advertisingId;
            }

            // Runs on the main thread and saves the outcome to RadioApplication before the content
            // fetch, so launchDeviceService later sends an empty id when tracking is off or the
            // lookup failed.
            @Override protected void onPostExecute(final String advertisingId) {
                // A missing id (lookup failed) is treated like limited ad tracking
                if(advertisingId == null || advertisingId.equals("NOT ENABLE")) {
                    RadioApplication.setAdvertisingIdEnable(false);
                    RadioApplication.setAdvertisingId("");
                }else{
                    RadioApplication.setAdvertisingIdEnable(true);
                    RadioApplication.setAdvertisingId(advertisingId);
                }
                getAudioContent();
            }
        }.execute();
    }

    /**
     * Fetches the app's audio content. A non-null body is handed to MainActivity before the IP
     * step because openMainApp reads it from there; an empty body or a failure leaves the no-data
     * view up for a retry.
     */
    private void getAudioContent(){
        RadioService audioContentService = (RadioService) ServiceFactory.RADIO_SERVICE.create();
        audioContentService.getAudioContent().enqueue(new Callback<AudioContent>() {
            @Override
            public void onResponse(Call<AudioContent> call, Response<AudioContent> response) {
                // Any exception while handing the body over is treated like an empty response, for
                // example the null pointer raised when the fragment is detached and getActivity
                // returns null.
                try {
                    if(response.body() != null){
                        ((MainActivity)getActivity()).setAudioContent(response.body());
                        getCurrentIP();
                    }else{
                        content.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    content.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
                // Hidden after both branches, so the loader goes away even while the IP and device
                // steps are still running.
                loading.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<AudioContent> call, Throwable t) {
                loading.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Best-effort public IP lookup: the IP is passed to MainActivity when a body arrives and the
     * fragment is still attached, and device registration follows on every outcome.
     */
    private void getCurrentIP(){
        IpService ipService = (IpService) IpServiceFactory.IP_SERVICE.create();
        ipService.getPublicIp().enqueue(new Callback<Ip>() {
            @Override
            public void onResponse(Call<Ip> call, Response<Ip> response) {

                if(response.body() != null && getActivity() != null){

                    ((MainActivity)getActivity()).setIp(response.body().getIp());

                }
                launchDeviceService();
            }

            @Override
            public void onFailure(Call<Ip> call, Throwable t) {
                launchDeviceService();
            }
        });
    }

    /**
     * Registers the device with the advertising id saved earlier and the fixed radio id, then
     * opens the main app whether the call succeeds or fails. It is public, but it needs
     * MainActivity to already hold audio content, because openMainApp reads it.
     */
    public void launchDeviceService(){
        DeviceService deviceService = (DeviceService)ServiceFactory.DEVICE_SERVICE.create();
        deviceService.storeDevice(new DeviceRequest(RadioApplication.getAdvertisingId(), com.nordedor.podcast.service.util.Keys.SharedPreferenceKeys.RADIO_ID)).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                openMainApp();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                openMainApp();
            }
        });
    }

    /**
     * Example: with flag_discover "0", flag_radio "1" and one radio, RadioSongsFragment opens for
     * that radio; with three radios, RadiosFragment opens. commitAllowingStateLoss lets the swap
     * run even after the activity has saved its state, at the cost of the change being lost if
     * that state is restored.
     */
    private void openMainApp(){
        // Priority is discover, then radio, then podcasts. A flag counts only when it equals the
        // string "1", and null counts as off. Nothing opens once the screen is gone.
        if(getActivity() == null){
            return;
        }
        if(((MainActivity)getActivity()).getAudioContent().getApp().getFlag_discover() != null && ((MainActivity)getActivity()).getAudioContent().getApp().getFlag_discover().equals("1")){
            try{
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, DiscoverFragment.newInstance(), "DiscoverFragment").commitAllowingStateLoss();
            }catch (Exception e){

            }
        }else if(((MainActivity)getActivity()).getAudioContent().getApp().getFlag_radio() != null && ((MainActivity)getActivity()).getAudioContent().getApp().getFlag_radio().equals("1")){
            // A single radio opens its songs directly. Any other count, none included, opens the
            // list screen.
            if(((MainActivity)getActivity()).getAudioContent().getResources().getRadios().size() != 1){
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, RadiosFragment.newInstance(), "RadiosFragment").commitAllowingStateLoss();
            }else{
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, RadioSongsFragment.newInstance((MainActivity)getActivity(), ((MainActivity)getActivity()).getAudioContent().getResources().getRadios().get(0), ""), "RadioSongsFragment").commitAllowingStateLoss();
            }
        }else {
            // Same rule for podcasts: a single podcast opens its episodes, any other count the list.
            if(((MainActivity)getActivity()).getAudioContent().getResources().getPodcasts().size() != 1){
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, PodcastFragment.newInstance(), "PodcastFragment").commitAllowingStateLoss();
            }else{
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, PodcastEpisodesFragment.newInstance((MainActivity)getActivity(), ((MainActivity)getActivity()).getAudioContent().getResources().getPodcasts().get(0), null, null), "PodcastEpisodesFragment").commitAllowingStateLoss();
            }
        }
        ((MainActivity)getActivity()).showBottomAppBar();
    }
}
