/*
 * Combines the lifecycle, marker and contract-provider roles into one interface type.
 */
package defpackage

interface ServiceComponent : LifecycleComponent, ServiceMarker, ContractProvider<ServiceContract>
