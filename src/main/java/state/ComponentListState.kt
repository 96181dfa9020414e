package state

import interactor.Interactor

/**
 * The interactor handed to BasePresenter2 by presenters that have no interactor of their own (they
 * construct a new one each, `BasePresenter2<V, ComponentListState>(ComponentListState())`); it adds
 * nothing to Interactor. Missing from the tree; written from its callers.
 */
class ComponentListState : Interactor
