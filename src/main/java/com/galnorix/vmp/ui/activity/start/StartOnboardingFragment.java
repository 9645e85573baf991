/*
 * Displays one onboarding page: an image and a text read from its arguments bundle under
 * key_image_id and key_text.
 */
package com.galnorix.vmp.ui.activity.start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import com.galnorix.vmp.R;

public class StartOnboardingFragment extends Fragment {

    public int imageId;
    public String text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no bundle was set, so whoever creates this fragment must
        // supply arguments. A missing key_image_id reads as 0 and a missing key_text as null.
        imageId = requireArguments().getInt("key_image_id");
        text = requireArguments().getString("key_text");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up only here, after onCreateView has inflated the layout. The fields
        // they show were already filled in onCreate.
        ImageView iconView = view.findViewById(R.id.onboard_fragment_icon_iv);
        iconView.setImageDrawable(AppCompatResources.getDrawable(requireContext(), imageId));

        TextView descriptionView = view.findViewById(R.id.onboard_fragment_description_tv);
        descriptionView.setText(text);
    }
}
