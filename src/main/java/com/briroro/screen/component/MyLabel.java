/*
 * Draws one string with a given font, alignment and color, optionally offset by a group's
 * position. The base constructor measures the starting text once to set the actor's width and
 * height. Every other constructor chains into it before setting the alignment, group offsets or
 * color.
 */
package com.briroro.screen.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

public class MyLabel extends Actor {
    private BitmapFont mFont;
    private String mText;
    private int mAlignment;
    private Group mGroup;
    private Color mColor;
    float mXOffset;
    float mYOffset;

    public MyLabel(Group group, BitmapFont font, String text, int alignment) {
        this(font, text, alignment);
        this.mXOffset = group.getX();
        this.mYOffset = group.getY();
        this.mGroup = group;
    }

    public MyLabel(Group group, BitmapFont font, String text, int alignment, Color color) {
        this(group, font, text, alignment);
        this.setLabelColor(color);
    }

    public MyLabel(BitmapFont font, String text, int alignment) {
        this(font, text);
        this.mAlignment = alignment;
    }

    public MyLabel (BitmapFont font, String text, int alignment, Color color) {
        this(font, text, alignment);
        this.setLabelColor(color);
    }

    public MyLabel(Group group, BitmapFont font, String text) {
        this(font, text);
        this.mXOffset = group.getX();
        this.mYOffset = group.getY();
        this.mGroup = group;
    }

    public MyLabel(BitmapFont font, String text) {
        this.mText = text;
        this.mFont = font;
        // The width comes only from the text given here; setText does not remeasure, so longer
        // text set later wraps inside this width.
        this.setHeight(this.mFont.getLineHeight());
        GlyphLayout glyphLayout = new GlyphLayout();
        glyphLayout.setText(this.mFont, text);
        this.setWidth(glyphLayout.width);
        this.mAlignment = Align.left;

        // Black is the default; the constructors that take a color replace it after the chain
        // returns.
        this.setLabelColor(Color.BLACK);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (mGroup != null) {
            this.mXOffset = mGroup.getX();
            this.mYOffset = mGroup.getY();
        }
        // The color is set on the font object itself, so the font keeps this color after the label
        // draws.
        this.mFont.setColor(this.getLabelColor());
        this.mFont.draw(batch, this.mText, mXOffset + this.getX(), mYOffset + this.getY(), this.getWidth(), this.mAlignment, true);
    }

    public void setText(String text) {
        this.mText = text;
    }

    public void setFontScale(float scale) {
        // This changes the font's data, not the label, so every user of the same BitmapFont object
        // is scaled too.
        this.mFont.getData().setScale(scale);
    }

    public Color getLabelColor() {
        return mColor;
    }

    public void setLabelColor(Color color) {
        this.mColor = color;
    }

}
