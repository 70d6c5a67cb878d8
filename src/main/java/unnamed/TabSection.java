/*
 * Builds a labelled section from a list of tabs plus dash and color settings, and fills in a
 * default for any null color or gap argument.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class TabSection extends BaseSection {
  public static final int DEFAULT_BACKGROUND_COLOR = Color.rgb(204, 204, 204);
  public static final int DEFAULT_PRIMARY_COLOR = Color.rgb(12, 174, 206);

  public final List<SectionTab> tabs = new ArrayList<>();
  public final List<SectionElement> elements = new ArrayList<>();
  public final String label;
  public final int borderColor;
  public final int primaryColor;
  public final int dashGapLength;
  public final int dashLength;
  public final int dashOffset;

  public TabSection(String label,
             List<SectionTab> list,
             Integer backgroundColor,
             Integer primary,
             Integer gapLength,
             int dashLength,
             int dashOffset,
             boolean enabled) {
    this.label = label;
    // Each tab is added to both tabs and elements in list order; a null list throws.
    for (int i = 0; i < list.size(); i++) {
      SectionTab tab = list.get(i);
      this.tabs.add(tab);
      this.elements.add(tab);
    }
    // The backgroundColor argument is stored as borderColor, and null falls back to rgb(204, 204,
    // 204).
    this.borderColor = backgroundColor != null ? backgroundColor.intValue() : DEFAULT_BACKGROUND_COLOR;
    this.primaryColor = primary != null ? primary.intValue() : DEFAULT_PRIMARY_COLOR;
    // A null gap length becomes 12; dashLength and dashOffset are primitives, so they have no
    // default.
    this.dashGapLength = gapLength != null ? gapLength.intValue() : 12;
    this.dashLength = dashLength;
    this.dashOffset = dashOffset;
  }

  @Override
  public final String getLabel() {
    return this.label;
  }

  @Override
  public final List<SectionElement> getElements() {
    // Returns the internal list itself, so a caller that modifies it changes this section.
    return this.elements;
  }
}
