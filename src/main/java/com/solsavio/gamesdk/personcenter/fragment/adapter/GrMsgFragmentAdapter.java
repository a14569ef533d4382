/*
 * Lists messages and styles each row by its read flag. addData appends rows. getView fills the
 * title, time and author; for flag 0 or 1 it opens and decodes the matching icon pair from
 * drawable resources and sets that state's text colors, on every bind.
 */
package com.solsavio.gamesdk.personcenter.fragment.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.net.model.MsgFragmentJBean.Datas;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GrMsgFragmentAdapter extends BaseAdapter {

	private List<Datas> mList = new ArrayList<Datas>();
	/**
	 * Shared across rows and reassigned by each getView, so they hold the streams and bitmaps of
	 * the most recently bound row.
	 */
	private Bitmap mNoticeBitmap;
	private InputStream mNoticeInputStream;
	private Bitmap mGotoBitmap;
	private InputStream mGotoInputStream;

	public void addData(List<Datas> list) {
		mList.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.solsavio_listview_fragment_personcenter_msg, parent,
					false);
			vh.imageNotice = (ImageView) convertView.findViewById(R.id.solsavio_msg_img);
			vh.from = (TextView) convertView
					.findViewById(R.id.solsavio_tv_msg_title);
			vh.date = (TextView) convertView.findViewById(R.id.solsavio_tv_msg_date);
			vh.title = (TextView) convertView.findViewById(R.id.solsavio_tv_msg_content);
			vh.imgGotoMsg = (ImageView) convertView.findViewById(R.id.solsavio_msg_gotomsg);
			convertView.setTag(vh);
		}
		vh = (ViewHolder) convertView.getTag();
		Datas datas = mList.get(position);
		// The view held as from shows the title, and the one held as title shows the author.
		vh.from.setText(datas.getTitle());
		vh.date.setText(datas.getCreate_time());
		vh.title.setText(datas.getAuthor());
		// Flag 0 gets one icon pair and color set and flag 1 another; any other value reuses the
		// streams left from the previously bound row and keeps the row's current text colors.
		if (datas.getRead()==0) {
			mNoticeInputStream = parent.getContext().getResources().openRawResource(R.drawable.solsavio_msg_notice);
			mGotoInputStream = parent.getContext().getResources().openRawResource(R.drawable.solsavio_gotomsg);
			// Colors are set on each bind because a recycled row keeps the colors of the row it
			// last showed.
			vh.from.setTextColor(0xFFC81E27);
			vh.date.setTextColor(0xFFC81E27);
			vh.title.setTextColor(0xFFC81E27);
		} else if(datas.getRead()==1){
			mNoticeInputStream = parent.getContext().getResources().openRawResource(R.drawable.solsavio_msg_notice_already);
			mGotoInputStream = parent.getContext().getResources().openRawResource(R.drawable.solsavio_already_gotomsg);
			vh.from.setTextColor(0xFF363636);
			vh.date.setTextColor(0xFF616161);
			vh.title.setTextColor(0xFF616161);
		}
		// Decoding runs on every bind, reading the streams opened just above.
		mNoticeBitmap = BitmapFactory.decodeStream(mNoticeInputStream);
		mGotoBitmap = BitmapFactory.decodeStream(mGotoInputStream);
		vh.imageNotice.setImageBitmap(mNoticeBitmap);
		vh.imgGotoMsg.setImageBitmap(mGotoBitmap);
		return convertView;
	}

	class ViewHolder {
		ImageView imageNotice;
		TextView from;
		TextView date;
		TextView title;
		ImageView imgGotoMsg;
	}
}
