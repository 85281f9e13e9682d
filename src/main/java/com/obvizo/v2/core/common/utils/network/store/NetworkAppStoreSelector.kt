/*
 * A network store selector holding its store, with no selections defined.
 */
package com.obvizo.v2.core.common.utils.network.store

import com.obvizo.redux.BaseStoreSelector

class NetworkAppStoreSelector(private val store: NetworkStoreManagement) : BaseStoreSelector()
