/*
 * Holds one immutable BottomNavigationTab value and nothing else.
 */
package ai.interior.design.home.renovation.app.model

import app.ui.binding.BottomNavigationTab

class UpdateTabEvent(val bottomNavigationTab: BottomNavigationTab)
