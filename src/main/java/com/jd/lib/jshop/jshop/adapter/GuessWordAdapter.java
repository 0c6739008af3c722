/*
 * RecyclerView adapter that shows a list of words, one TextView row each, and attaches a click
 * listener carrying the row's position to every row. The words come from setWords, and both the
 * item count and the view type read that list, so a null list gives an empty adapter. The bundle
 * listener and the hot-word listener are only stored here.
 */
package com.jd.lib.jshop.jshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JshopProductListActivity;
import com.jd.lib.jshop.jshop.fragment.JshopHotWordFragment;

import java.util.List;

/**
 * 猜你想要OR热搜词的适配器
 * 
 */
public final class GuessWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The single view type used for word rows.
	 */
	private final int viewType = 1;
	private Context context;

	private List<String> words;

	private JshopProductListActivity.BundleListener listener;
	JshopHotWordFragment.OnWordClickListener hotWordListener;

	/**
	 * 设置数据
	 * 
	 * @param words
	 */
	public void setWords(List<String> words) {
		// The list is stored as given and no change is signalled here, so the RecyclerView shows
		// new words only after a notify call on this adapter.
		this.words = words;
	}

	public GuessWordAdapter(Context context) {
		this.context = context;
	}

	public void setBundleListener(JshopProductListActivity.BundleListener listener) {
		this.listener = listener;
	}

	public void setHotWordListener(JshopHotWordFragment.OnWordClickListener listener) {
		this.hotWordListener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		if (viewType == this.viewType) {
			View view = LayoutInflater.from(context).inflate(R.layout.jshop_guess_word_item_layout, null);
			viewHolder = new GuessWordHolder(view);
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int itemViewType = getItemViewType(position);
		if (itemViewType == viewType) {
			GuessWordHolder gHolder = (GuessWordHolder) holder;
			gHolder.wordView.setText(words.get(position));
			// A fresh listener is made on each bind with the current position, so a recycled row
			// reports the word it now shows.
			gHolder.wordView.setOnClickListener(new ItemClickListener(this, position));
		}
	}

	@Override
	public int getItemCount() {
		return words == null ? 0 : words.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Positions inside the current list report type 1; any other position gets 0, for which
		// onCreateViewHolder builds no holder and returns null.
		if (words != null && position < words.size()) {
			return viewType;
		}
		return 0;
	}

	/**
	 * 猜你想要/热搜词的Holder
	 */
	final class GuessWordHolder extends RecyclerView.ViewHolder {

		public TextView wordView;

		public GuessWordHolder(View itemView) {
			super(itemView);
			wordView = (TextView) itemView.findViewById(R.id.jshop_guess_word_item_view);
		}
	}

}
