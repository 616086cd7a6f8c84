/*
 * Gathers identity, subtitle, tap, enabled, state and routing contracts into the single view model
 * type the document cell binds to. It declares no members of its own.
 */
package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.ui.ChildRoutingViewModel
import com.renlabex.families.android.ui.StatefulChildViewModel

interface StandardDocumentViewModel : UniqueIdentifiableViewModel,
                                      SubtitleViewModel,
                                      TappableViewModel,
                                      EnabledViewModel,
                                      StatefulChildViewModel,
                                      ChildRoutingViewModel
