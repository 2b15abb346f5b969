package ev

typealias b2_2 = kotlinx.coroutines.flow.StateFlow<*>
