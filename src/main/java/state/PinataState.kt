package state

/**
 * Written from its callers (missing from the tree): the state shown by the jalnetec bottom panel
 * (JalnetecBottomPanelView.update); ViewJalnetecStateNew's cases are its kinds.
 */
interface PinataState
