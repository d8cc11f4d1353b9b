/*
 * Shows menu search results as a vertical list of sections, each drawn by a
 * MenuSearchGroupAdapter, over an optional blurred backdrop, with a "no result" title and message
 * that start hidden. newInstance puts the section list, backdrop, aspect ratio and context into
 * static fields, and onViewCreated reads them later, so newInstance must run before the view is
 * built. onAttach stores the host activity, and onViewCreated passes it to the adapter as its
 * context. Dragging the list hides the keyboard when the host is a SectionActivity or an
 * ItemsActivity, and onDetach drops the view and activity references.
 */
package com.valtavia.e2me.MenuSearch;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.e2me.ConfigManager;
import com.valtavia.e2me.Item.ItemsActivity;
import com.valtavia.e2me.Item.RDSectionRow;
import com.valtavia.e2me.R;
import com.valtavia.e2me.Section.SectionActivity;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.List;

public class MenuSearchFrag extends Fragment {

	FragmentActivity listener;
	/**
	 * Static, so every instance shares it; a later newInstance call replaces it for fragments that
	 * already exist.
	 */
	public static List<RDSectionRow> sectionList;
	private static Drawable windowBackground;
	/**
	 * Set first by newInstance, then replaced by the host in onAttach; used to build the
	 * RenderScript blur.
	 */
	public static Context ctx;
	/**
	 * Only passed on to the adapter, which uses it when laying out item rows.
	 */
	private static float mAspectRatio ;
	public RecyclerView mRecyclerView;
	boolean testByPass;
	public MenuSearchGroupAdapter menuSearchGroupAdapter;
	public static String orderKey;
	
	/**
	 * Values go into static fields rather than a Bundle, so the returned fragment carries nothing
	 * of its own and all instances see the latest call's values.
	 */
	public static MenuSearchFrag newInstance(List<RDSectionRow> sectionList, Context ctx, Drawable windowBackground,float mAspectRatio) {
	    
		MenuSearchFrag f = new MenuSearchFrag();
		MenuSearchFrag.windowBackground = windowBackground;
	    MenuSearchFrag.sectionList = sectionList;
	    MenuSearchFrag.mAspectRatio = mAspectRatio;
	    MenuSearchFrag.ctx = ctx;
	    return f;
	}

	 private TextView title_no_result;
	 private TextView message_no_result;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.menu_search_frag, container, false);
	}
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final ViewGroup rootView = view.findViewById(R.id.root);

new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
{
	@Override
    public void run()
    {
			   ImageView sectionImage = view.findViewById(R.id.image_view);
			   
				   ConfigManager.getInstance();
				   boolean superspeacial = ConfigManager.settings.foodeezSpecialsOnly;
    }
},600);
		
		BlurView blurView = view.findViewById(R.id.blurView);
		// With no backdrop drawable the BlurView is left unconfigured; with auto update off, the
		// blur is not recomputed as the content behind it changes.
		if (windowBackground != null) {
			blurView.setupWith(rootView)
					.setFrameClearDrawable(windowBackground)
					.setBlurAlgorithm(new RenderScriptBlur(ctx))
					.setBlurRadius(15f)
					.setBlurAutoUpdate(false)
					.setHasFixedTransformationMatrix(false);

		}

		title_no_result = view.findViewById(R.id.title_no_result);
		message_no_result = view.findViewById(R.id.message_no_result);
		// Runs before the list is set up, so the message stays hidden until showNoResult is
		// called; INVISIBLE keeps the space the two views take up.
		hideNoResult();
		
		mRecyclerView = view.findViewById(R.id.menu_search_recycler_view);
		// Changes to the adapter's content do not change the RecyclerView's own size.
		mRecyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		mRecyclerView.setLayoutManager(layoutManager);
		// listener is set in onAttach, which runs before onViewCreated; it stays null if the host
		// is not an Activity.
		menuSearchGroupAdapter = new MenuSearchGroupAdapter(listener, sectionList,mAspectRatio);
		mRecyclerView.setAdapter(menuSearchGroupAdapter);

		// when dragging the searchList, searchbar should loose focus
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

				super.onScrollStateChanged(recyclerView, newState);
				Log.d("-----","state" + newState);
				// Only the dragging state acts; every other state is just logged.
				switch (newState) {
					case RecyclerView.SCROLL_STATE_DRAGGING :
						Log.d("-----","SCROLL_STATE_DRAGGING");
						// hide keyboard
						if (getActivity() instanceof SectionActivity) {
							((SectionActivity)getActivity()).hideKeyBoard();
						} else if (getActivity() instanceof ItemsActivity) {
							((ItemsActivity)getActivity()).hideKeyBoard();
						}
						break;
				}

			}
		});
		
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ctx = context;
		// listener stays null for a non-Activity context, and the adapter then gets a null
		// context.
		if (context instanceof Activity){
			listener =(FragmentActivity) context;
		}
	}


	@Override
	public void onDetach() {
		super.onDetach();
		// ctx is cleared only when it is the detached activity, so the static field does not keep
		// that activity alive; any other context stays.
		if (ctx == listener) ctx = null;
		listener =null;
		mRecyclerView = null;
		menuSearchGroupAdapter = null;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}

	/**
	 * Needs onViewCreated to have run, because the two text views are looked up there.
	 */
	public void showNoResult() {
		title_no_result.setVisibility(View.VISIBLE);
		message_no_result.setVisibility(View.VISIBLE);
	}
	
	public void hideNoResult() {
		title_no_result.setVisibility(View.INVISIBLE);
		message_no_result.setVisibility(View.INVISIBLE);
	}
	
}
