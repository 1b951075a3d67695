package com.example.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 波浪进度球：圆里的水面高度等于进度 (0-100)，水面是一条正弦波，
 * 圆上从上到下写三行字：上标题、中标题、下标题。字号单位是 sp。
 */
public class WaveLoadingView extends View {

	private int mProgressValue = 0;
	private String mTopTitle = "";
	private String mCenterTitle = "";
	private String mBottomTitle = "";

	private Paint mBackgroundPaint;
	private Paint mWavePaint;
	private Paint mBorderPaint;
	private Paint mTopTitlePaint;
	private Paint mCenterTitlePaint;
	private Paint mBottomTitlePaint;
	private Path mCirclePath = new Path();
	private Path mWavePath = new Path();

	public WaveLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mBackgroundPaint.setColor(Color.parseColor("#5b9bd5"));
		mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mWavePaint.setColor(Color.parseColor("#2e75b6"));
		mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setColor(Color.WHITE);
		mBorderPaint.setStrokeWidth(dp(2));
		mTopTitlePaint = newTextPaint(Color.WHITE, 22);
		mCenterTitlePaint = newTextPaint(Color.WHITE, 22);
		mBottomTitlePaint = newTextPaint(Color.WHITE, 16);
	}

	private Paint newTextPaint(int color, float sp) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(sp(sp));
		return paint;
	}

	public void setProgressValue(int progress) {
		mProgressValue = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	public void setTopTitle(String topTitle) {
		mTopTitle = topTitle;
		invalidate();
	}

	public void setTopTitleSize(float topTitleSize) {
		mTopTitlePaint.setTextSize(sp(topTitleSize));
		invalidate();
	}

	public void setCenterTitle(String centerTitle) {
		mCenterTitle = centerTitle;
		invalidate();
	}

	public String getCenterTitle() {
		return mCenterTitle;
	}

	public void setCenterTitleColor(int centerTitleColor) {
		mCenterTitlePaint.setColor(centerTitleColor);
		invalidate();
	}

	public void setCenterTitleSize(float centerTitleSize) {
		mCenterTitlePaint.setTextSize(sp(centerTitleSize));
		invalidate();
	}

	public void setBottomTitle(String bottomTitle) {
		mBottomTitle = bottomTitle;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		float size = Math.min(width, height);
		if (size <= 0) {
			return;
		}
		float cx = width / 2f;
		float cy = height / 2f;
		float radius = size / 2f - mBorderPaint.getStrokeWidth() / 2f;
		float top = cy - radius;

		// 圆底色
		canvas.drawCircle(cx, cy, radius, mBackgroundPaint);

		// 水：只画在圆里面
		if (mProgressValue > 0) {
			canvas.save();
			mCirclePath.reset();
			mCirclePath.addCircle(cx, cy, radius, Path.Direction.CW);
			canvas.clipPath(mCirclePath);
			float level = top + 2 * radius * (1 - mProgressValue / 100f);
			float amplitude = mProgressValue < 100 ? radius / 12 : 0;
			mWavePath.reset();
			mWavePath.moveTo(cx - radius, height);
			for (float x = cx - radius; x <= cx + radius; x += 2) {
				// 圆的直径内画一个半周期多一点的正弦波
				double angle = (x - cx + radius) / (2 * radius) * 3 * Math.PI;
				mWavePath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
			}
			mWavePath.lineTo(cx + radius, level);
			mWavePath.lineTo(cx + radius, height);
			mWavePath.close();
			canvas.drawPath(mWavePath, mWavePaint);
			canvas.restore();
		}

		canvas.drawCircle(cx, cy, radius, mBorderPaint);

		// 三行字：上标题在上三分之一，中标题在圆心，下标题在下三分之一
		drawCenteredText(canvas, mTopTitle, cx, cy - radius / 2.5f, mTopTitlePaint);
		drawCenteredText(canvas, mCenterTitle, cx, cy, mCenterTitlePaint);
		drawCenteredText(canvas, mBottomTitle, cx, cy + radius / 2.5f, mBottomTitlePaint);
	}

	private void drawCenteredText(Canvas canvas, String text, float x, float y, Paint paint) {
		if (text == null || text.length() == 0) {
			return;
		}
		float baseline = y - (paint.descent() + paint.ascent()) / 2;
		canvas.drawText(text, x, baseline, paint);
	}

	private float sp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
				getResources().getDisplayMetrics());
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}
}
