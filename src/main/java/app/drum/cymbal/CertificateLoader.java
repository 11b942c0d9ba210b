/*
 * A small deferred task whose kind field picks what runChain does and how the three Object fields
 * are read. Kind 0 treats owner as an IntHolder, sourceList as a FilamentAsset and extra as a
 * CymbalRenderer. It stores the asset's f result for the renderer's entityBuffer in the holder and
 * reports whether that result is nonzero. Kind 1 and every other kind return resolveCertificates,
 * which casts owner to CertificatePolicy and uses its chainCleaner, reading sourceList and extra
 * differently per kind.
 */
package app.drum.cymbal;

import certs.ChainCleaner;

import checks.NullChecks;

import collections.CollectionUtils;

import com.google.android.filament.gltfio.FilamentAsset;

import functions.ValueSupplier;

import network.CertificatePolicy;
import network.ServerAddress;
import network.SessionInfo;

import runtime.FunctionBase;
import runtime.IntHolder;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public final class CertificateLoader extends FunctionBase implements ValueSupplier {
    // Selects which deferred task this instance runs.
    public final int kind;
    public final Object owner;
    public final Object sourceList;
    public final Object extra;

    public CertificateLoader(Object owner, Object sourceList, Object extra, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.sourceList = sourceList;
        this.extra = extra;
    }

    public final List resolveCertificates() {
        switch (kind) {
            case 1: {
                ChainCleaner chain = ((CertificatePolicy) owner).chainCleaner;
                // A null chainCleaner and a null clean result both fall back to the unmodified
                // sourceList.
                List result = chain == null
                        ? null
                        : chain.clean((String) extra, (List) sourceList);
                Iterable source = (Iterable) (result == null ? (List) sourceList : result);
                ArrayList arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(source));
                for (Certificate certificate : (Iterable<Certificate>) source) {
                    // Each element is cast to X509Certificate, so any other Certificate type
                    // throws ClassCastException.
                    arrayList.add((X509Certificate) certificate);
                }
                return arrayList;
            }
            default: {
                ChainCleaner chain2 = ((CertificatePolicy) owner).chainCleaner;
                // Unlike kind 1, a missing chainCleaner fails here instead of falling back.
                NullChecks.checkNotNull(chain2);
                List certificates = ((SessionInfo) sourceList).certificates();
                return chain2.clean(((ServerAddress) extra).url.host, certificates);
            }
        }
    }

    @Override
    public final Object runChain() {
        switch (kind) {
            case 0:
                return (((IntHolder) owner).value = ((FilamentAsset) sourceList).f(((CymbalRenderer) extra).entityBuffer)) != 0;
            case 1:
                return resolveCertificates();
            default:
                return resolveCertificates();
        }
    }
}
