/*
 * An EditText that turns typed entries into tag chips: addTag replaces the comma-delimited token
 * before the cursor with one comma character carrying a TagSpan, and that span draws an inflated
 * tag view in place of the character. A SpanWatcher set over the whole text keeps the tags list in
 * step as TagSpans are added or removed, and passes each change to the single registered
 * TagsChangedListener. Rx.tagChanges installs that listener to emit TagChange events. Touching a
 * chip selects it, and a delete from the input method removes selected chips before any ordinary
 * deletion, while the cursor is held after the last chip.
 */
package com.renlabex.families.android.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.QwertyKeyListener;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.jakewharton.rxbinding.internal.Preconditions;
import com.renlabex.families.android.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public class TagsEditText extends RegularEditText
  implements TextView.OnEditorActionListener {

  /**
   * Left plus right padding, subtracted from the view width so a tag view is never measured wider
   * than the text area; setPadding keeps it current.
   */
  private int totalHorizontalPadding;

  /**
   * Finds where the token being typed begins: just after the previous comma and any spaces before
   * the cursor, or at 0.
   */
  private MultiAutoCompleteTextView.CommaTokenizer commaTokenizer = new MultiAutoCompleteTextView.CommaTokenizer();
  /**
   * Holds the Tag of each TagSpan in the text, in the order the spans were added; only
   * TokenSpanWatcher changes it.
   */
  private List<Tag> tags = new ArrayList<>();
  private TagsChangedListener changedListener;

  public TagsEditText(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TagsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Captures padding already applied by the superclass constructor, before any later setPadding
    // call.
    totalHorizontalPadding = getPaddingLeft() + getPaddingRight();

    setTextIsSelectable(false);

    setOnEditorActionListener(this);
    final Editable text = getText();
    // SPAN_INCLUSIVE_INCLUSIVE lets the watcher span grow with inserted text, so it keeps covering
    // the text even though it starts over an empty range.
    text.setSpan(new TokenSpanWatcher(), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    // Returning "" drops the input and null accepts it unchanged; any edit also deselects all
    // chips. Example: with "ab" typed after a chip, a comma typed at the cursor is dropped, but
    // right after a chip, where the tagless text is empty, it passes through.
    setFilters(new InputFilter[] { (source, start, end, dest, dstart, dend) -> {
      clearTagSpanSelections();
      String taglessText = getTaglessText();

      // While a tag is being typed, a single comma or space typed at the cursor is dropped.
      if (source.length() == 1 && dstart == dend && !TextUtils.isEmpty(taglessText)) {
        if (source.charAt(0) == ',') {
          return "";
        }
        if (source.charAt(0) == ' ') {
          return "";
        }
      }
      return null;
    } });
    setCustomSelectionActionModeCallback(new ActionModeCallback());
  }

  /**
   * Keeps totalHorizontalPadding in step with the new padding so chip measurement uses it.
   */
  @Override public void setPadding(int left, int top, int right, int bottom) {
    super.setPadding(left, top, right, bottom);
    totalHorizontalPadding = left + right;
  }

  /**
   * The span draws the chip view itself, so invalidate is needed for the deselection to show.
   */
  private void clearTagSpanSelections() {
    final Editable text = getText();
    final TagSpan[] spans = text.getSpans(0, text.length(), TagSpan.class);
    if (spans != null) {
      for (TagSpan span : spans) {
        span.view.setSelected(false);
      }
    }
    invalidate();
  }

  /**
   * The new chip replaces the token being typed, and the cursor is moved to the end only while the
   * view has focus.
   */
  public void addTag(Tag tag) {
    replaceComposedWithTag(tag);
    if (isFocused()) {
      setSelection(getText().length());
    }
  }

  /**
   * Removes every chip whose tag id matches; the watcher reports each removal to the listener.
   */
  public void removeTagId(String tagId) {
    final Editable text = getText();
    final int length = text.length();
    for (TagSpan span : text.getSpans(0, length, TagSpan.class)) {
      if (span.tag.id().equals(tagId)) {
        removeTagSpan(span);
      }
    }
  }

  public void removeAllTags() {
    final Editable text = getText();
    final TagSpan[] tags = text.getSpans(0, text.length(), TagSpan.class);
    for (TagSpan tag : tags) {
      removeTagSpan(tag);
    }
  }

  /**
   * Deleting the one character a span covers collapses its exclusive range, so the span is dropped
   * and onSpanRemoved fires.
   */
  private void removeTagSpan(TagSpan span) {
    final Editable text = getText();
    final int start = text.getSpanStart(span);
    final int end = text.getSpanEnd(span);
    text.delete(start, end);
  }

  /**
   * Example: text "a,bob" with the cursor at 5 gives token start 2 and composing "bob", which
   * becomes ",", leaving "a,," with the span over 2..3. clearComposingText ends any pending input
   * method composition first.
   */
  private void replaceComposedWithTag(Tag tag) {
    clearComposingText();

    final Editable editable = getText();
    TagSpan tagSpan = tag.asTagSpan(this);
    int tokenEnd = getSelectionEnd();
    int tokenStart = commaTokenizer.findTokenStart(editable, tokenEnd);
    CharSequence composing = TextUtils.substring(editable, tokenStart, tokenEnd);

    QwertyKeyListener.markAsReplaced(editable, tokenStart, tokenEnd, composing.toString());
    // discard any current text
    editable.replace(tokenStart, tokenEnd, ",");
    // The span covers exactly the single comma, so each chip takes one character and the tokenizer
    // treats it as the delimiter for the next token.
    editable.setSpan(tagSpan, tokenStart, tokenStart + ",".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  @Override public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    InputConnection connection = super.onCreateInputConnection(outAttrs);

    // Wrapping the connection lets soft-keyboard deletes remove selected chips first.
    TokenConnection tokenConnection = new TokenConnection(connection);
    // Clearing this flag lets the input method show the editor action, such as Done, on its enter
    // key.
    outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
    return tokenConnection;
  }

  /**
   * Returns the text from the start of the current token to the cursor, which is empty right after
   * a chip or a comma.
   */
  public String getTaglessText() {
    Editable editable = getText();
    int tokenEnd = getSelectionEnd();
    int tokenStart = commaTokenizer.findTokenStart(editable, tokenEnd);
    return TextUtils.substring(editable, tokenStart, tokenEnd);
  }

  /**
   * Done hides the soft keyboard and consumes the action; for any other action, returning false
   * leaves default handling in place.
   */
  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getWindowToken(), 0);
      return true;
    }
    return false;
  }

  /**
   * A selection that starts before the end of the last chip is moved to that end. Example: with
   * chips at 0 and 1, a tap at 0 moves the cursor to 2, and the re-entrant call with 2 passes
   * through.
   */
  @Override protected void onSelectionChanged(int selStart, int selEnd) {
    final TagSpan lastTagSpan = getLastTagSpan();
    if (lastTagSpan != null) {
      final int spanEnd = getText().getSpanEnd(lastTagSpan);
      if (selStart < spanEnd) {
        setSelection(spanEnd);
      }
    }

    super.onSelectionChanged(selStart, selEnd);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    final int action = event.getActionMasked();

    final Editable text = getText();
    // On finger up while focused, the chip under the touch toggles, and selecting one deselects
    // all others; super is always called so normal handling continues.
    if (isFocused() && action == MotionEvent.ACTION_UP) {
      final int offset = getOffsetForPosition(event.getX(), event.getY());
      final TagSpan[] spans = text.getSpans(offset, offset, TagSpan.class);

      if (spans.length > 0) {
        // A zero-length query can return spans touching the offset on either side; the last one
        // returned is taken.
        final TagSpan tagSpan = spans[spans.length - 1];
        if (tagSpan.view.isSelected()) {
          // if it's already selected toggle the selection
          tagSpan.view.setSelected(false);
        } else {
          clearTagSpanSelections();
          tagSpan.view.setSelected(true);
        }
        invalidate();
      }
    }
    return super.onTouchEvent(event);
  }

  private TagSpan getLastTagSpan() {
    final Editable text = getText();
    final TagSpan[] spans = text.getSpans(0, text.length(), TagSpan.class);
    return spans.length > 0 ? spans[spans.length - 1] : null;
  }

  public void setChangedListener(TagsChangedListener changedListener) {
    this.changedListener = changedListener;
  }

  /**
   * Returns true if at least one selected chip was removed, so TokenConnection can skip the
   * ordinary character deletion.
   */
  private boolean deleteSelectedTag() {
    // get all spans from edit text
    final Editable text = getText();
    final TagSpan[] spans = text.getSpans(0, text.length(), TagSpan.class);

    boolean deleted = false;
    for (TagSpan span : spans) {
      if (span.view.isSelected()) {
        removeTagSpan(span);
        deleted = true;
      }
    }
    return deleted;
  }

  /**
   * Replaces its one character with a drawing of an inflated view that is not attached to a
   * window, so the view is measured and laid out again on every size and draw call.
   */
  private static final class TagSpan extends ReplacementSpan {
    final Tag tag;
    final View view;
    final TagsEditText editText;

    TagSpan(Tag tag, View view, TagsEditText editText) {
      this.tag = tag;
      this.view = view;
      this.editText = editText;
    }

    private void layoutView() {
      // Example: width 300 with padding 16+16 gives an AT_MOST limit of 268, while the height is
      // left unconstrained.
      final int maxWidth = editText.getWidth() - editText.totalHorizontalPadding;
      final int widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
      final int hightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
      view.measure(widthSpec, hightSpec);
      view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Override public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
      layoutView();

      if (fm != null) {
        // Example: view height 40 against a font height of 20 gives spare 20, split 10 above and
        // 10 below; an odd spare of 21 puts 10 above and 11 below.
        final int spare = view.getMeasuredHeight() - (fm.descent - fm.ascent);
        if (spare > 0) {
          final int roundDown = spare / 2;
          final int roundUp = spare - roundDown;
          fm.descent += roundUp;
          fm.ascent -= roundDown;
          fm.bottom += roundUp;
          fm.top -= roundDown;
        }
      }

      // After layout at x 0, getRight equals the measured width, which becomes the width of the
      // replaced character.
      return view.getRight();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
      Paint paint) {
      layoutView();
      canvas.save();
      // Example: top 0, bottom 50 and view height 40 give space 10, so the view is drawn from y 5.
      final int space = (bottom - top) - view.getBottom();
      // Centre the tag view vertically between top and bottom of the line.
      canvas.translate(x, bottom - view.getBottom() - (space / 2));
      view.draw(canvas);
      canvas.restore();
    }
  }

  /**
   * Also receives callbacks for itself and for other span types, which is why every callback
   * checks for TagSpan.
   */
  private final class TokenSpanWatcher implements SpanWatcher {

    @Override public void onSpanAdded(Spannable text, Object what, int start, int end) {
      if (what instanceof TagSpan) {
        TagSpan tagSpan = (TagSpan) what;
        TagsEditText.this.tags.add(tagSpan.tag);
        if (changedListener != null) {
          changedListener.onAddTag(tagSpan.tag);
        }
      }
    }

    @Override public void onSpanRemoved(Spannable text, Object what, int start, int end) {
      if (what instanceof TagSpan) {
        TagSpan tagSpan = (TagSpan) what;
        // List.remove uses equals, which AutoValue bases on id and label, so one equal entry is
        // removed, and only an actual removal is reported.
        if (TagsEditText.this.tags.remove(tagSpan.tag)) {
          if (changedListener != null) {
            changedListener.onRemoveTag(tagSpan.tag);
          }
        }
      }
    }

    /**
     * Span moves are ignored because the tag set is unchanged.
     */
    @Override public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
    }
  }

  public interface TagsChangedListener {
    void onAddTag(Tag tag);

    void onRemoveTag(Tag tag);
  }

  private class TokenConnection extends InputConnectionWrapper {

    private TokenConnection(InputConnection target) {
      super(target, true);
    }

    /**
     * If any chip is selected, the delete removes it and the requested character deletion is
     * skipped.
     */
    @Override public boolean deleteSurroundingText(int beforeLength, int afterLength) {
      final boolean tagDeleted = deleteSelectedTag();
      return tagDeleted || super.deleteSurroundingText(beforeLength, afterLength);
    }
  }

  /**
   * onCreateActionMode returning false cancels the action mode, so no text-selection toolbar
   * appears.
   */
  private static final class ActionModeCallback implements ActionMode.Callback {

    @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      return false;
    }

    @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      return false;
    }

    @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      return false;
    }

    @Override public void onDestroyActionMode(ActionMode mode) {
    }
  }

  /**
   * A value type whose generated equals and hashCode cover id and label, which tags.remove relies
   * on.
   */
  @AutoValue public static abstract class Tag implements Parcelable {

    public static Tag create(String id, String label) {
      return new AutoValue_TagsEditText_Tag(id, label);
    }

    public abstract String id();

    public abstract String label();

    /**
     * Each call inflates a fresh view, so each span owns its own view and selection state.
     */
    TagSpan asTagSpan(TagsEditText editText) {
      final View tagView = createTextView(editText);
      return new TagSpan(this, tagView, editText);
    }

    private View createTextView(TagsEditText editText) {
      LayoutInflater inflater = LayoutInflater.from(editText.getContext());
      final View tagView = inflater.inflate(R.layout.tags_tag, null, false);
      TextView tagText = tagView.findViewById(R.id.text);
      tagText.setText(label());
      return tagView;
    }
  }

  /**
   * Each subscription replaces the edit text's single listener: with two subscribers, only the
   * last gets events, and unsubscribing either one clears the listener; subscribing off the main
   * thread throws.
   */
  private static final class TagChangesOnSubscribe implements Observable.OnSubscribe<TagChange> {
    private final TagsEditText editText;

    private TagChangesOnSubscribe(TagsEditText editText) {
      this.editText = editText;
    }

    @Override public void call(final Subscriber<? super TagChange> subscriber) {
      Preconditions.checkUiThread();

      TagsChangedListener listener = new TagsChangedListener() {
        @Override public void onAddTag(Tag tag) {
          if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(new TagChange(tag, true));
          }
        }

        @Override public void onRemoveTag(Tag tag) {
          if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(new TagChange(tag, false));
          }
        }
      };
      editText.setChangedListener(listener);

      subscriber.add(new MainThreadSubscription() {
        @Override protected void onUnsubscribe() {
          editText.setChangedListener(null);
        }
      });
    }
  }

  /**
   * inserted is true for an added chip and false for a removed one.
   */
  public static class TagChange {
    public final Tag tag;
    public final boolean inserted;

    private TagChange(Tag tag, boolean inserted) {
      this.tag = tag;
      this.inserted = inserted;
    }
  }


  /**
   * Nothing is registered on the edit text until the Observable is subscribed.
   */
  public static class Rx {
    public static Observable<TagChange> tagChanges(TagsEditText editText) {
      return Observable.create(new TagChangesOnSubscribe(editText));
    }
  }
}
