/*
 * Fills a grid with gift pictures from a list of UserGift entries, in one of four page modes, "1"
 * to "4". Mode "1" sets pictures only on positions 0 to 3. Modes "2", "3" and "4" show the items
 * from index 4, 12 and 20 on, and getCount caps each of those pages at 8 cells. getView turns each
 * picture name into a drawable by parsing the text before its first dot as a 1-based index into
 * giftImages. Cells reuse recycled views through a ViewHolder kept in the view's tag, and
 * resovleGift passes the last parsed prefix through the shared giftNumber field.
 */
package service.eldebex.imfanliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.v2.application.UserGift;

import java.util.ArrayList;
import java.util.List;

public final  class GiftAdapter extends BaseAdapter {
	Context context;
	/**
	 * The constructor replaces this default with the caller's list and keeps a reference to it, so
	 * later changes the caller makes to that list show up at the next getCount or getView call.
	 */
	private List items = new ArrayList();
	private LayoutInflater inflater;
	/**
	 * Compared with "1" to "4" on every getCount and getView call, so a null mode makes both throw
	 * NullPointerException at this.mode.equals.
	 */
	private String mode;
	/**
	 * Holds the prefix from the last refresh in resovleGift and is shared by all cells; it stays
	 * null until the first refresh.
	 */
	private String giftNumber;
	/**
	 * Drawable ids for gift_1 to gift_34 in order, so a parsed prefix k maps to giftImages[k - 1].
	 * Only prefixes 1 to 34 are in range, and any other number throws
	 * ArrayIndexOutOfBoundsException.
	 */
	int [] giftImages={
			R.drawable.gift_1,R.drawable.gift_2,R.drawable.gift_3,R.drawable.gift_4,R.drawable.gift_5,R.drawable.gift_6,
			R.drawable.gift_7,R.drawable.gift_8,R.drawable.gift_9,R.drawable.gift_10,R.drawable.gift_11,R.drawable.gift_12,
			R.drawable.gift_13,R.drawable.gift_14,R.drawable.gift_15,R.drawable.gift_16,R.drawable.gift_17,R.drawable.gift_18,
			R.drawable.gift_19,R.drawable.gift_20,R.drawable.gift_21,R.drawable.gift_22,R.drawable.gift_23,R.drawable.gift_24,
			R.drawable.gift_25,R.drawable.gift_26,R.drawable.gift_27,R.drawable.gift_28,R.drawable.gift_29,R.drawable.gift_30,
			R.drawable.gift_31,R.drawable.gift_32,R.drawable.gift_33,R.drawable.gift_34,
	};
	/**
	 * Keeps the list and mode and builds the inflater from the context. Every list entry must be a
	 * UserGift, because getView and resovleGift cast each one they read to that type.
	 */
	public GiftAdapter(Context context,List gifts,String mode){
		this.items = gifts;
		this.mode=mode;
		this.inflater=LayoutInflater.from(context);
	}
	//判断哪一个是需要显示礼物的
	private String resovleGift(int n,int itemIndex,int number){
		// Only when number equals n is the cached prefix replaced, with the prefix of the picture
		// name of item itemIndex. Otherwise the prefix from the previous call is returned. Every
		// call below passes the same value for both, so the cache is always refreshed.
		if(number==n){
			// Each caller in getView checks the list size first, so itemIndex is always below the
			// size and this get stays in range.
			String showGiftName=((UserGift)items.get(itemIndex)).getGiftpic();
			// The prefix ends at the first dot, so a name like 7.png gives 7. A name without a dot
			// makes indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
			String showNumber=showGiftName.substring(0,showGiftName.indexOf("."));
			giftNumber=showNumber;
		}
		// Before any refresh this is null, and Integer.parseInt(null) in getView throws
		// NumberFormatException.
		return giftNumber;
	}
	
	
	/**
	 * Mode "1" sizes the grid to the list. Every other mode reports the gifts its page holds, up
	 * to 8 from its first item (4, 12 or 20).
	 */
	@Override
	public final int getCount(){
		if(this.mode.equals("1")){
			return items.size();
		}else{
			// Worked numbers: mode "2" with 10 items gives min(8, 10 - 4) = 6. Mode "3" with 25
			// items gives min(8, 13) = 8. Mode "2" with 3 items gives max(0, -1) = 0, an empty
			// page. Any mode other than "1", "2" and "3" uses the offset 20.
			return Math.max(0, Math.min(8, items.size() - (mode.equals("2") ? 4 : mode.equals("3") ? 12 : 20)));
		}
	}
	@Override
	public final Object getItem(int position){
		// Returns the entry at position as given, without adding the page offset that getView
		// applies in modes "2" to "4".
		return items.get(position);
	}
	@Override
	public final long getItemId(int position){
		// The id is the position itself, not a value read from the gift entry.
		return position;
	}
	/**
	 * Binds one cell according to the mode. Each branch takes the holder from a recycled view or
	 * inflates chat_gift_item, then sets the image background to giftImages[prefix - 1]. A mode
	 * outside "1" to "4" matches no branch and only returns convertView.
	 */
	@Override
	public final View getView(int position,View convertView,ViewGroup parent){
		if(this.mode.equals("1")){
			ViewHolder holder=null;
			// A recycled view already carries its holder in its tag, so inflating and the lookup
			// below run once for each new view.
			if(convertView==null){
				// With a null root, the layout_width and layout_height of the item's root element
				// are not applied against the grid.
				convertView=inflater.inflate(R.layout.chat_gift_item,null);
				holder=new ViewHolder(this);
				holder.image=(ImageView)convertView.findViewById(R.id.iv_moregiftimage);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
		// An empty picture name skips binding, so a reused view keeps its previous background and
		// a new one gets none.
		if( !(((UserGift)items.get(position)).getGiftpic().equals("")) ){
			// Only positions 0 to 3 are given a picture in this mode, though getCount reports the
			// whole list. Later cells keep the reused view's background, or none.
			if(position<=3){
				String giftName=((UserGift)items.get(position)).getGiftpic();
				//获取它的前缀
				String showName=giftName.substring(0,giftName.indexOf("."));
				System.out.println("====="+showName);
				// Worked example: a picture name "3.png" gives showName "3" and the background
				// giftImages[2], which is gift_3.
				holder.image.setBackgroundResource(giftImages[Integer.parseInt(showName)-1]);
			}
		}
		}else if(mode.equals("2")){
			// getCount gives this page at least one cell only from size 5. Size 4 passes this
			// guard but matches none of the blocks below, so the cell gets no picture.
			if( items.size()>3 ){
				ViewHolder holder=null;
				// Same reuse-or-inflate step as mode "1", run only after the size guard passes.
				if(convertView==null){
					convertView=inflater.inflate(R.layout.chat_gift_item,null);
					holder=new ViewHolder(this);
					holder.image=(ImageView)convertView.findViewById(R.id.iv_moregiftimage);
					convertView.setTag(holder);
				}else{
					holder=(ViewHolder)convertView.getTag();
				}
//				显示剩余清单
				if(items.size()>=12){
					if(position==0){
						String gift_str=resovleGift(position, 4, 0);
						// Integer.parseInt throws NumberFormatException if the prefix is not a
						// plain integer. The same holds for every binding below.
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 5, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==2){
						String gift_str=resovleGift(position, 6, 2);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==3){
						String gift_str=resovleGift(position, 7, 3);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==4){
						String gift_str=resovleGift(position, 8, 4);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==5){
						String gift_str=resovleGift(position, 9, 5);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==6){
						String gift_str=resovleGift(position, 10, 6);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==7){
						String gift_str=resovleGift(position, 11, 7);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				// Size 11: getCount reports 7 cells, and positions 0 to 6 show items 4 to 10.
				if(items.size()==11){
					if(position==0){
						String gift_str=resovleGift(position, 4, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 5, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==2){
						String gift_str=resovleGift(position, 6, 2);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==3){
						String gift_str=resovleGift(position, 7, 3);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==4){
						String gift_str=resovleGift(position, 8, 4);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==5){
						String gift_str=resovleGift(position, 9, 5);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==6){
						String gift_str=resovleGift(position, 10, 6);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				// Size 10: 6 cells, with positions 0 to 5 showing items 4 to 9.
				if(items.size()==10){
					if(position==0){
						String gift_str=resovleGift(position, 4, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 5, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==2){
						String gift_str=resovleGift(position, 6, 2);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==3){
						String gift_str=resovleGift(position, 7, 3);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==4){
						String gift_str=resovleGift(position, 8, 4);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==5){
						String gift_str=resovleGift(position, 9, 5);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				// Size 9: 5 cells, with positions 0 to 4 showing items 4 to 8.
				if(items.size()==9){
					if(position==0){
						String gift_str=resovleGift(position, 4, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 5, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==2){
						String gift_str=resovleGift(position, 6, 2);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==3){
						String gift_str=resovleGift(position, 7, 3);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==4){
						String gift_str=resovleGift(position, 8, 4);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				// Size 8: 4 cells, with positions 0 to 3 showing items 4 to 7.
				if(items.size()==8){
					if(position==0){
						String gift_str=resovleGift(position, 4, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 5, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==2){
						String gift_str=resovleGift(position, 6, 2);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==3){
						String gift_str=resovleGift(position, 7, 3);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				// Size 7: 3 cells, with positions 0 to 2 showing items 4 to 6.
				if(items.size()==7){
					if(position==0){
						String gift_str=resovleGift(position, 4, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 5, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==2){
						String gift_str=resovleGift(position, 6, 2);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				if(items.size()==6){
					if(position==0){
						String gift_str=resovleGift(position, 4, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 5, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				// Size 5 leaves one cell, and position 0 shows item 4.
				if(items.size()==5){
					if(position==0){
						String gift_str=resovleGift(position, 4, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				
			}
		}else if(mode.equals("3")){
			// getCount gives this page cells only from size 13, so shorter lists skip every
			// binding here and get convertView back as it came.
			if(items.size()>12){
				ViewHolder holder=null;
				if(convertView==null){
					convertView=inflater.inflate(R.layout.chat_gift_item,null);
					holder=new ViewHolder(this);
					holder.image=(ImageView)convertView.findViewById(R.id.iv_moregiftimage);
					convertView.setTag(holder);
				}else{
					holder=(ViewHolder)convertView.getTag();
				}
				//显示剩余清单
				if(items.size()<=12){
					Toast.makeText(context,"没有更多礼物了..", Toast.LENGTH_LONG).show();
				}
				// In these blocks, position p shows item p + 12, so size - 12 cells are bound, up
				// to 8 from size 20. For example, size 15 binds positions 0 to 2 with items 12 to
				// 14.
				if(items.size()>=20){
					// Mode "1" pictures cover items 0 to 3 and mode "2" covers items 4 to 11, so
					// this page continues with items 12 to 19. No item is bound on two pages.
					if(position==0){
						String gift_str=resovleGift(position, 12, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 13, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==2){
						String gift_str=resovleGift(position, 14, 2);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==3){
						String gift_str=resovleGift(position, 15, 3);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==4){
						String gift_str=resovleGift(position, 16, 4);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==5){
						String gift_str=resovleGift(position, 17, 5);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==6){
						String gift_str=resovleGift(position, 18, 6);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==7){
						String gift_str=resovleGift(position, 19, 7);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				// Size 19: 7 cells, with positions 0 to 6 showing items 12 to 18.
				if(items.size()==19){
					if(position==0){
						String gift_str=resovleGift(position, 12, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 13, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==2){
						String gift_str=resovleGift(position, 14, 2);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==3){
						String gift_str=resovleGift(position, 15, 3);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==4){
						String gift_str=resovleGift(position, 16, 4);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==5){
						String gift_str=resovleGift(position, 17, 5);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==6){
						String gift_str=resovleGift(position, 18, 6);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				// Size 18: 6 cells, with positions 0 to 5 showing items 12 to 17.
				if(items.size()==18){
					if(position==0){
						String gift_str=resovleGift(position, 12, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 13, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==2){
						String gift_str=resovleGift(position, 14, 2);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==3){
						String gift_str=resovleGift(position, 15, 3);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==4){
						String gift_str=resovleGift(position, 16, 4);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==5){
						String gift_str=resovleGift(position, 17, 5);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				// Size 17: 5 cells, with positions 0 to 4 showing items 12 to 16.
				if(items.size()==17){
					if(position==0){
						String gift_str=resovleGift(position, 12, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 13, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==2){
						String gift_str=resovleGift(position, 14, 2);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==3){
						String gift_str=resovleGift(position, 15, 3);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==4){
						String gift_str=resovleGift(position, 16, 4);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				// Size 16: 4 cells, with positions 0 to 3 showing items 12 to 15.
				if(items.size()==16){
					if(position==0){
						String gift_str=resovleGift(position, 12, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 13, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==2){
						String gift_str=resovleGift(position, 14, 2);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==3){
						String gift_str=resovleGift(position, 15, 3);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				if(items.size()==15){
					if(position==0){
						String gift_str=resovleGift(position, 12, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 13, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==2){
						String gift_str=resovleGift(position, 14, 2);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				// Size 14: 2 cells, with positions 0 and 1 showing items 12 and 13.
				if(items.size()==14){
					if(position==0){
						String gift_str=resovleGift(position, 12, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 13, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				// Size 13 leaves one cell, and position 0 shows item 12.
				if(items.size()==13){
					if(position==0){
						String gift_str=resovleGift(position, 12, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
			}
		}else if(mode.equals("4")){
			// getCount gives this page cells only from size 21. Shorter lists skip every binding
			// here.
			if(items.size()>20){
				ViewHolder holder=null;
				if(convertView==null){
					convertView=inflater.inflate(R.layout.chat_gift_item,null);
					holder=new ViewHolder(this);
					holder.image=(ImageView)convertView.findViewById(R.id.iv_moregiftimage);
					convertView.setTag(holder);
				}else{
					holder=(ViewHolder)convertView.getTag();
				}
				//显示剩余清单
				if(items.size()<=20){
					Toast.makeText(context,"没有更多礼物了..", Toast.LENGTH_LONG).show();
				}
				// In these blocks, position p shows item p + 20. From size 27 the first 7 cells
				// are bound, so at most 7 of the 8 cells show a gift. For example, size 23 binds positions 0 to
				// 2 with items 20 to 22.
				if(items.size()>=27){
					// Size 27 and above bind positions 0 to 6 with items 20 to 26. No branch reads
					// an item beyond index 26.
					if(position==0){
						String gift_str=resovleGift(position, 20, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 21, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==2){
						String gift_str=resovleGift(position, 22, 2);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==3){
						String gift_str=resovleGift(position, 23, 3);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==4){
						String gift_str=resovleGift(position, 24, 4);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==5){
						String gift_str=resovleGift(position, 25, 5);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==6){
						String gift_str=resovleGift(position, 26, 6);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				// Size 26: 6 cells, with positions 0 to 5 showing items 20 to 25.
				if(items.size()==26){
					if(position==0){
						String gift_str=resovleGift(position, 20, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 21, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==2){
						String gift_str=resovleGift(position, 22, 2);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==3){
						String gift_str=resovleGift(position, 23, 3);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==4){
						String gift_str=resovleGift(position, 24, 4);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==5){
						String gift_str=resovleGift(position, 25, 5);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				// Size 25: 5 cells, with positions 0 to 4 showing items 20 to 24.
				if(items.size()==25){
					if(position==0){
						String gift_str=resovleGift(position, 20, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 21, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==2){
						String gift_str=resovleGift(position, 22, 2);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==3){
						String gift_str=resovleGift(position, 23, 3);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==4){
						String gift_str=resovleGift(position, 24, 4);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				// Size 24: 4 cells, with positions 0 to 3 showing items 20 to 23.
				if(items.size()==24){
					if(position==0){
						String gift_str=resovleGift(position, 20, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 21, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==2){
						String gift_str=resovleGift(position, 22, 2);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==3){
						String gift_str=resovleGift(position, 23, 3);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				if(items.size()==23){
					if(position==0){
						String gift_str=resovleGift(position, 20, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 21, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==2){
						String gift_str=resovleGift(position, 22, 2);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				// Size 22: 2 cells, with positions 0 and 1 showing items 20 and 21.
				if(items.size()==22){
					if(position==0){
						String gift_str=resovleGift(position, 20, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}else if(position==1){
						String gift_str=resovleGift(position, 21, 1);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
				// Size 21 leaves one cell, and position 0 shows item 20.
				if(items.size()==21){
					if(position==0){
						String gift_str=resovleGift(position, 20, 0);
						holder.image.setBackgroundResource(giftImages[Integer.parseInt(gift_str)-1]);
					}
				}
			}
		}
		// When a page's size guard fails or no mode matches, convertView comes back unchanged. It
		// is null if the grid had no view to recycle.
		return convertView;
	}
}
