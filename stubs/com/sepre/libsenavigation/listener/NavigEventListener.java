// Stand-in for com.sepre.libsenavigation.listener.NavigEventListener (bottom navigation library, not
// served by any registry here): told which tab was tapped.
package com.sepre.libsenavigation.listener;

public interface NavigEventListener {
    void onNavigItemClick(int index);
}
