/*
 * Shows the result of a quiz taken from the answer list held by the application. It counts
 * answered, right and wrong questions, shows the percentage right, and opens a pass or fail dialog
 * at the two thresholds. It then sorts answers by question type code "1" to "8" into eight lists
 * kept at fixed slots in `list`. getzhengqueNum and getWrongNum then each add one row per type
 * into the right-answer and wrong-answer containers, so they must run after that sorting, which is
 * where findViews calls them. The back button and the explanation row both just close the screen.
 */
package com.example.jwzt_sycbs_oil;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.application.ApplicationOfSY;
import com.example.bean.AnswerBean;
import com.example.utils.BitmapUtils;
import com.example.utils.Configs;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TongjiDataActivity extends Activity implements View.OnClickListener {
	private TextView tv_yizuo,tv_zongshu,tv_duiNum,tv_wrongNum,baifenbi,title;
	private ImageView back;
	private LinearLayout ll_lookjiexi,linearLayout,linearLayoutwrong;
	/**
	 * The overall counters are filled once in findViews; typeZhengqueNum and typeWrongNum are
	 * reset for each type inside the two row-building methods.
	 */
	private int yizuoNum=0,zhengqueNum=0,wrongNum=0,typeZhengqueNum=0,typeWrongNum=0;
	private List<AnswerBean> panduanList,zongheList,fenxiList,lunshuList,jiandaList,
	                          tiankongList,danxuanList,duoxuanList,listanwes1;	
	/**
	 * Slot i holds the answers whose type code is i+1, and the row builders use the same index to
	 * pick the type name shown, so the order of these slots must stay fixed.
	 */
	private List<List<AnswerBean>> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tongjiresult);
		// Every count below calls size() on this list, so the application must hand back a
		// non-null list by this point.
		listanwes1=ApplicationOfSY.getAnswerList();
		danxuanList=new ArrayList<AnswerBean>();
		duoxuanList=new ArrayList<AnswerBean>();
		panduanList=new ArrayList<AnswerBean>();
		tiankongList=new ArrayList<AnswerBean>();
		jiandaList=new ArrayList<AnswerBean>();
		lunshuList=new ArrayList<AnswerBean>();
		fenxiList=new ArrayList<AnswerBean>();	
		zongheList=new ArrayList<AnswerBean>();
		list=new ArrayList<List<AnswerBean>>();
		findViews();
	}

	private void findViews() {
		back=(ImageView)findViewById(R.id.img_back);
		back.setOnClickListener(this);
		title=(TextView)findViewById(R.id.tv_title);
		title.setText("测试结果");
		ll_lookjiexi=(LinearLayout)findViewById(R.id.ll_lookjiexi);
		ll_lookjiexi.setOnClickListener(this);
		linearLayout=(LinearLayout)findViewById(R.id.linearLayout);
		linearLayoutwrong=(LinearLayout)findViewById(R.id.linearLayoutwrong);
		baifenbi=(TextView)findViewById(R.id.baifenbi);
		tv_yizuo=(TextView)findViewById(R.id.tv_yizuo);
		tv_zongshu=(TextView)findViewById(R.id.tv_zongshu);
		tv_duiNum=(TextView)findViewById(R.id.tv_duiNum);
		tv_wrongNum=(TextView)findViewById(R.id.tv_wrongNum);
		tv_zongshu.setText(listanwes1.size()+"");
		// A question counts as answered only when Configs.isString accepts its answer; answered
		// ones are split by exact string equality with the correct answer, and unanswered ones go
		// into neither the right count nor the wrong count.
		for (int i = 0; i < listanwes1.size(); i++) {
			if(Configs.isString(listanwes1.get(i).getMyAnswer())){
				yizuoNum++;
				if(listanwes1.get(i).getMyAnswer().equals(listanwes1.get(i).getZhengqueAnswer())){
					zhengqueNum++;
				}else{
					wrongNum++;
				}
			}
		}
		tv_yizuo.setText(yizuoNum+"");
		tv_duiNum.setText(zhengqueNum+"");
		tv_wrongNum.setText(wrongNum+"");
		// The percentage is right answers over all questions, not over answered ones. For example,
		// 7 right out of 9 gives 77.78, which rounds half-up to 78. An empty list gives 0.
		float percentf=listanwes1.isEmpty()?0:(float)zhengqueNum/(float)listanwes1.size();
		double f=percentf*100;
		double f1 = new BigDecimal(f).setScale(0,BigDecimal.ROUND_HALF_UP).doubleValue(); 
		int percent=(int)f1;
		baifenbi.setText(percent+"%");
		// At 90 or more the pass dialog opens, below 60 the fail dialog; anything from 60 to 89
		// shows no dialog.
		if(percent>=90){
			showDialog("达标");
		}else if(percent<60){
			showDialog("不达标");
		}
		// The slots are filled in order first, so every later list.set has an existing index to
		// write to.
		list.add(0, danxuanList);
		list.add(1, duoxuanList);
		list.add(2, panduanList);
		list.add(3, tiankongList);
		list.add(4, jiandaList);
		list.add(5, lunshuList);
		list.add(6, fenxiList);
		list.add(7, zongheList);
		// An answer whose type code is outside "1" to "8" lands in no list, so it appears in the
		// totals above but in no per-type row.
		for (int i = 0; i < listanwes1.size(); i++) {
			if(listanwes1.get(i).getQuestionType().equals("1")){
				danxuanList.add(listanwes1.get(i));								
				list.set(0, danxuanList);
			}else if(listanwes1.get(i).getQuestionType().equals("2")){
				duoxuanList.add(listanwes1.get(i));							
				list.set(1, duoxuanList);
			}else if(listanwes1.get(i).getQuestionType().equals("3")){
				panduanList.add(listanwes1.get(i));							
				list.set(2, panduanList);
			}else if(listanwes1.get(i).getQuestionType().equals("4")){
				tiankongList.add(listanwes1.get(i));							
				list.set(3, tiankongList);
			}else if(listanwes1.get(i).getQuestionType().equals("5")){
				jiandaList.add(listanwes1.get(i));							
				list.set(4, jiandaList);
			}else if(listanwes1.get(i).getQuestionType().equals("6")){
				lunshuList.add(listanwes1.get(i));							
				list.set(5, lunshuList);
			}else if(listanwes1.get(i).getQuestionType().equals("7")){
				fenxiList.add(listanwes1.get(i));							
				list.set(6, fenxiList);
			}else if(listanwes1.get(i).getQuestionType().equals("8")){
				zongheList.add(listanwes1.get(i));							
				list.set(7, zongheList);
			}
    }
	getzhengqueNum();
	getWrongNum();
}
	/**
	 * For each type list accepted by Configs.isList, inflates a row, labels it from the slot
	 * index, and shows how many answered entries equal the correct answer; the counter is reset
	 * per type so counts do not carry over.
	 */
	private void getzhengqueNum() {
		for (int i = 0; i < list.size(); i++) {
			if(Configs.isList(list.get(i))){
				List<AnswerBean> childList=list.get(i);
				typeZhengqueNum=0;
				View view=LayoutInflater.from(this).inflate(R.layout.questiontypeview, null);
				LinearLayout layout=(LinearLayout) view.findViewById(R.id.addView);
				TextView tv_questionname=(TextView) layout.findViewById(R.id.tv_questionName);
				TextView tv_questionnum=(TextView) layout.findViewById(R.id.tv_questionNum);
				if(i==0){
					tv_questionname.setText("单选题");
				}else if(i==1){
					tv_questionname.setText("多选题");
				}else if(i==2){
					tv_questionname.setText("判断题");
				}else if(i==3){
					tv_questionname.setText("填空题");
				}else if(i==4){
					tv_questionname.setText("简答题");
				}else if(i==5){
					tv_questionname.setText("论述题");
				}else if(i==6){
					tv_questionname.setText("分析题");
				}else if(i==7){
					tv_questionname.setText("综合题");
				}
				for (int j = 0; j < childList.size(); j++) {
					if(Configs.isList(childList)){
						if(Configs.isString(childList.get(j).getMyAnswer())){
							String myAnswer=childList.get(j).getMyAnswer();
							String zhengqueanswer=childList.get(j).getZhengqueAnswer();
							if(myAnswer.equals(zhengqueanswer)){
								typeZhengqueNum++;
							}
						}
					}
				}
				tv_questionnum.setText(typeZhengqueNum+"");
				linearLayout.addView(layout);
			}
		}
	}
	/**
	 * Builds the wrong-answer rows the same way, except that an unanswered entry also counts as
	 * wrong. For example, a type with one right, one wrong and one unanswered question shows 2
	 * here, while the top wrong total counts only 1.
	 */
	private void getWrongNum() {
		for (int i = 0; i < list.size(); i++) {
			if(Configs.isList(list.get(i))){
				List<AnswerBean> childList=list.get(i);
				typeWrongNum=0;
				View view=LayoutInflater.from(this).inflate(R.layout.questiontypeview, null);
				LinearLayout layout=(LinearLayout) view.findViewById(R.id.addView);
				TextView tv_questionname=(TextView) layout.findViewById(R.id.tv_questionName);
				TextView tv_questionnum=(TextView) layout.findViewById(R.id.tv_questionNum);
				if(i==0){
					tv_questionname.setText("单选题");
				}else if(i==1){
					tv_questionname.setText("多选题");
				}else if(i==2){
					tv_questionname.setText("判断题");
				}else if(i==3){
					tv_questionname.setText("填空题");
				}else if(i==4){
					tv_questionname.setText("简答题");
				}else if(i==5){
					tv_questionname.setText("论述题");
				}else if(i==6){
					tv_questionname.setText("分析题");
				}else if(i==7){
					tv_questionname.setText("综合题");
				}
				for (int j = 0; j < childList.size(); j++) {
					if(Configs.isList(childList)){
						if(Configs.isString(childList.get(j).getMyAnswer())){
							String myAnswer=childList.get(j).getMyAnswer();
							String zhengqueanswer=childList.get(j).getZhengqueAnswer();
							if(!myAnswer.equals(zhengqueanswer)){
								typeWrongNum++;
							}
						}else{
							typeWrongNum++;
						}
					}
				}
				tv_questionnum.setText(typeWrongNum+"");
				linearLayoutwrong.addView(layout);
			}
		}
	}
	/**
	 * show() runs before the content view is swapped, because the dialog builds its own content on
	 * first show and would replace a view set earlier. A title other than the two checked strings
	 * leaves the text and image as the layout defines them, and both buttons only dismiss the
	 * dialog.
	 */
	private void  showDialog(String title){
		 final AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
		 alertDialog.show();
		 Window window = alertDialog.getWindow();  
		 window.setContentView(R.layout.showdialogstyle);  
		 TextView tv_discrip = (TextView) window.findViewById(R.id.tv_discrip);  
		 TextView tv_queding = (TextView) window.findViewById(R.id.tv_queding); 
		 TextView tv_canncel = (TextView) window.findViewById(R.id.tv_canncel); 
		 ImageView image=(ImageView) window.findViewById(R.id.imageView2);
		 if(title.equals("达标")){
			 tv_discrip.setText("恭喜您，您的准确率高达90%以上");
			 image.setImageBitmap(BitmapUtils.readBitMap(this, R.drawable.dabiao));
		 }else if(title.equals("不达标")){
			 tv_discrip.setText("您的正确率未达到60%，加油哦");
			 image.setImageBitmap(BitmapUtils.readBitMap(this, R.drawable.nodabiao));
		 }
		 tv_queding.setOnClickListener(new View.OnClickListener() {  
			 @Override  
			           public void onClick(View v) {  
						alertDialog.dismiss();
					}
				}); 			 
				 tv_canncel.setOnClickListener(new View.OnClickListener() {  
					 @Override  
					      public void onClick(View v) { 
							alertDialog.dismiss();
						}
					}); 
	}
	
	@Override
	public void onClick(View v) {
		// Both clickable views close the screen and return to the one that opened it.
		switch (v.getId()) {
		case R.id.ll_lookjiexi:
			TongjiDataActivity.this.finish();
			break;
		case R.id.img_back:
			TongjiDataActivity.this.finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onResume() {
	    super.onResume();
	    // Pairs with the onPause call so the analytics library can time how long this screen is
	    // visible.
	    MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
