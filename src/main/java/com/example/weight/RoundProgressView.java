package com.example.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形下载进度：灰色圆环上画出已完成的一段，中间写百分比。
 * 进度由主线程的 Handler 设置，所以直接 invalidate()。
 */
public class RoundProgressView extends View {

	private float max = 100f;
	private float progress = 0f;
	private Paint ringPaint;
	private Paint progressPaint;
	private Paint textPaint;
	private RectF oval = new RectF();

	public RoundProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(Color.parseColor("#dddddd"));
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setColor(Color.parseColor("#2e75b6"));
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.parseColor("#2e75b6"));
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setMax(float max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		if (size <= 0) {
			return;
		}
		float ringWidth = size / 10;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = size / 2 - ringWidth / 2;
		ringPaint.setStrokeWidth(ringWidth);
		progressPaint.setStrokeWidth(ringWidth);
		canvas.drawCircle(cx, cy, radius, ringPaint);

		float ratio = max > 0 ? progress / max : 0;
		ratio = Math.max(0, Math.min(1, ratio));
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// 从正上方开始顺时针画
		canvas.drawArc(oval, -90, 360 * ratio, false, progressPaint);

		textPaint.setTextSize(size / 4);
		String text = (int) (ratio * 100) + "%";
		float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(text, cx, baseline, textPaint);
	}
}
