/*
 * Draws a stretch of text as a chip: a filled rounded rectangle sized to the text, with the text
 * centred inside it. The span takes the place of the characters it covers and draws its own stored
 * text instead. getSize must run before draw, because draw reads the padding and total width that
 * getSize saves in fields. When no part is attached, getPart throws.
 */
package cool.peach.feat.stream.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import cool.peach.R;
import cool.peach.model.MessagePart;

/**
 * The part, when present, lets callers map the chip back to its message part through getPart.
 */
public class TextPartSpan extends ReplacementSpan implements MessagePartProvider
{
	private final MessagePart part;
	private final String text;
	private final int cornerRadius;
	/**
	 * One paint per span holds the chip fill colour, so background drawing never changes the paint
	 * the text layout passes in.
	 */
	private Paint paint;
	/**
	 * Allocated only when drawBackground is true; draw touches it only in that case, so it stays
	 * null otherwise.
	 */
	private RectF bounds;
	/**
	 * Both widths are written by getSize and read by draw, so they hold whatever the last
	 * measurement produced.
	 */
	float spaceWidth;
	float totalWidth;
	private final boolean drawBackground;

	public TextPartSpan( Context context, MessagePart.Text part )
	{
		this( context, part, part.text );
	}

	public TextPartSpan( Context context, MessagePart part, String text )
	{
		this( context, part, text, true );
	}

	/**
	 * Every public constructor ends here; passing false leaves bounds null and draws the text with
	 * no chip behind it.
	 */
	TextPartSpan( Context context, MessagePart part, String text, boolean drawBackground )
	{
		this.part = part;
		this.text = text;
		this.drawBackground = drawBackground;

		Resources resources = context.getResources();
		cornerRadius = resources.getDimensionPixelSize( R.dimen.composer_chip_radius );
		paint = new Paint();
		paint.setAntiAlias( true );
		paint.setStyle( Paint.Style.FILL );
		paint.setColor( resources.getColor( R.color.composer_chip ) );
		// The rectangle is reused across draw calls so that drawing allocates nothing.
		if ( drawBackground )
			bounds = new RectF();
	}

	/**
	 * Builds a span with no part, so getPart on it throws.
	 */
	TextPartSpan(Context context, String text, boolean drawBackground)
	{
		this(context, null, text, drawBackground);
	}

	@Override
	public MessagePart getPart()
	{
		if ( part == null )
			throw new IllegalStateException( "Asked for message part of TextPartSpan without a part!" );

		return part;
	}

	@Override
	public int getSize( Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm )
	{
		// The width of two spaces is used as padding on each side of the text.
		spaceWidth = paint.measureText( "  " );
		float width = paint.measureText( this.text );
		float size = paint.getTextSize();

		// Reserve twice the text size above the baseline for the chip
		if ( fm != null )
		{
			// Example: a text size of 16 gives ascent and top of -32 and descent and bottom of 0,
			// so the line reserves 32 px above the baseline and nothing below it.
			fm.ascent = ( int ) -( size * 2f );
			fm.descent = 0;

			fm.top = fm.ascent;
			fm.bottom = 0;
		}

		// Example: text 100.4 px wide with 10 px padding gives ceil(120.4) = 121, and draw uses
		// this same value as the chip's width.
		totalWidth = ( float ) Math.ceil( width + spaceWidth + spaceWidth );
		return ( int ) totalWidth;
	}

	@Override
	public void draw( Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint )
	{
		if ( drawBackground )
		{
			bounds.set( x, top, x + totalWidth, bottom );
			drawBackground( canvas, bounds );
		}
		// The baseline is the vertical middle of the line plus half the glyph height, minus the
		// descent. For top 0, bottom 60, ascent -20 and descent 5 that is 30 + 12.5 - 5 = 37.5,
		// which centres the glyph box in the line.
		canvas.drawText( this.text, x + spaceWidth, ( top ) + ( ( bottom - top ) / 2f ) + ( ( paint.descent() - paint.ascent() ) / 2f - paint.descent() ), paint );
	}

	/**
	 * Package-visible so that code in this package can change how the chip is filled.
	 */
	void drawBackground( Canvas canvas, RectF bounds )
	{
		canvas.drawRoundRect( bounds, cornerRadius, cornerRadius, paint );
	}
}
