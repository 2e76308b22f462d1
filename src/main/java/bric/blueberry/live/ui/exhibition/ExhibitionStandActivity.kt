package bric.blueberry.live.ui.exhibition

import xyz.welnolix.android.base.app.ContainerActivity

/**
 * Shows one exhibition stand: the list fragment put in DataTransport under "cFragment".
 */
class ExhibitionStandActivity : ContainerActivity()
