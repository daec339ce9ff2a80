// Stands in for MaterialScrollBar's com.turingtechnologies.materialscrollbar.INameableAdapter (not
// served by Maven Central): an adapter that names the section (a letter) of each of its rows.
package com.turingtechnologies.materialscrollbar;

public interface INameableAdapter {
    Character getCharacterForElement(int element);
}
