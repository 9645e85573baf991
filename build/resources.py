"""Link app + AAR resources with Debian's aapt (API 29 framework) into resources.ap_ and R.java files.

Modern AAR resources are mended in copies under out_dir (never in place) so aapt 1 accepts them.
"""
import hashlib
import re
import shutil
import subprocess
from pathlib import Path

FRAMEWORK = Path('/usr/share/android-framework-res/framework-res.apk')
MIN_SKIPPED_API = 30  # qualifier -v30 and above is left out
ANY_FORMAT = 'reference|string|color|dimension|boolean|integer|float|fraction'


def _run(cmd):
    return subprocess.run([str(c) for c in cmd], capture_output=True, text=True)


def _framework_attrs():
    """Public android:attr names known to the API 29 framework."""
    out = _run(['aapt', 'dump', 'resources', FRAMEWORK]).stdout
    return set(re.findall(r'spec resource 0x\w+ android:attr/(\w+): flags=0x40000000', out))


def _package(manifest):
    m = re.search(r'<manifest[^>]*?\spackage="([^"]+)"', Path(manifest).read_text(encoding='utf-8'))
    return m.group(1) if m else None


def _skip_dir(name):
    m = re.search(r'-v(\d+)(?:-|$)', name)
    return bool(m) and int(m.group(1)) >= MIN_SKIPPED_API


def _collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for f in res.glob('values*/*.xml'):
            text = f.read_text(encoding='utf-8')
            for name, value in re.findall(r'<macro name="([^"]+)"\s*>(.*?)</macro>', text, re.S):
                macros[name] = value.strip()
    return macros


def _mend_values(text, known, missing):
    text = re.sub(r'<macro\b[^>]*>.*?</macro>\s*', '', text, flags=re.S)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>(\s*-?[\d.]+%p?\s*)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def attr(a):
        if a.group(1) in known:
            return f'<attr name="android:{a.group(1)}"/>'
        missing.add(a.group(1))
        return f'<attr name="android_{a.group(1)}"/>'

    def styleable(m):
        # android: attrs lose their format; those API 29 lacks become a local attr android_X, so the
        # R.styleable.S_android_X field that library classes read still exists (and never holds a value)
        return re.sub(r'<attr\s+(?:format="[^"]*"\s+)?name="android:(\w+)"[^>]*?/>', attr, m.group(0))
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
    # style items naming unknown android: attrs
    return re.sub(r'\s*<item\s+name="android:(\w+)"\s*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)


def _mend_other(text, known, missing):
    """Layouts, drawables, colors, menus, xml: use @+id and drop attributes unknown to API 29."""
    text = re.sub(r'="@id/', '="@+id/', text)
    return re.sub(r'\s+android:(\w+)\s*=\s*"[^"]*"',
                  lambda m: m.group(0) if m.group(1) in known else '', text)


def _mend_copy(src, dst, macros, known, missing):
    """Copy res dir src to dst, leaving out -v30+ folders and mending XML files."""
    if dst.exists():
        shutil.rmtree(dst)
    dst.mkdir(parents=True)
    macro_re = re.compile(r'@macro/([\w.]+)')

    def expand(m):
        value = macros.get(m.group(1))
        return m.group(0) if value is None else macro_re.sub(expand, value)
    for folder in sorted(p for p in src.iterdir() if p.is_dir() and not _skip_dir(p.name)):
        (dst / folder.name).mkdir()
        for f in folder.iterdir():
            target = dst / folder.name / f.name
            if f.suffix != '.xml':
                shutil.copy2(f, target)
                continue
            text = macro_re.sub(expand, f.read_text(encoding='utf-8'))
            mend = _mend_values if folder.name.split('-')[0] == 'values' else _mend_other
            target.write_text(mend(text, known, missing), encoding='utf-8')


def _inputs_hash(aar_dirs, app_res, manifest, r_packages):
    h = hashlib.sha256(Path(__file__).read_bytes())
    h.update(repr([str(a) for a in aar_dirs] + sorted(r_packages)).encode())
    for a in aar_dirs:  # cheap guard against an AAR unpacked anew in the same folder
        h.update(repr(sorted((str(f), f.stat().st_size) for f in a.rglob('*') if f.is_file())).encode())
    h.update(Path(manifest).read_bytes())
    if app_res.is_dir():
        for f in sorted(p for p in app_res.rglob('*') if p.is_file()):
            h.update(str(f.relative_to(app_res)).encode() + b'\0' + f.read_bytes())
    return h.hexdigest()


def link(aar_dirs, app_res, manifest, out_dir, gen_dir, r_packages):
    aar_dirs, app_res, manifest = [Path(a) for a in aar_dirs], Path(app_res), Path(manifest)
    out_dir, gen_dir = Path(out_dir), Path(gen_dir)
    apk, stamp, gen_cache = out_dir / 'resources.ap_', out_dir / 'link.sha256', out_dir / 'gen'
    digest = _inputs_hash(aar_dirs, app_res, manifest, r_packages)
    if not (apk.exists() and gen_cache.is_dir() and stamp.exists() and stamp.read_text() == digest):
        _link(aar_dirs, app_res, manifest, out_dir, gen_cache, r_packages)
        stamp.write_text(digest)
    shutil.copytree(gen_cache, gen_dir, dirs_exist_ok=True)
    return apk


def _link(aar_dirs, app_res, manifest, out_dir, gen_cache, r_packages):
    out_dir.mkdir(parents=True, exist_ok=True)
    sources = [app_res] if app_res.is_dir() else []
    sources += [a / 'res' for a in aar_dirs if (a / 'res').is_dir()]
    known = _framework_attrs()
    macros = _collect_macros(sources)
    res_root = out_dir / 'res'
    shutil.rmtree(res_root, ignore_errors=True)
    copies, missing = [], set()
    for i, src in enumerate(sources):
        copies.append(res_root / f'{i:02d}-{src.parent.name}')
        _mend_copy(src, copies[-1], macros, known, missing)
    if missing:  # define the stand-ins for android attrs that API 29 lacks
        copies.append(res_root / 'zz-mends')
        (copies[-1] / 'values').mkdir(parents=True)
        (copies[-1] / 'values' / 'attrs.xml').write_text('<resources>\n%s</resources>\n' % ''.join(
            f'  <attr name="android_{n}" format="{ANY_FORMAT}"/>\n' for n in sorted(missing)))
    own = _package(manifest)
    extra = [_package(a / 'AndroidManifest.xml') for a in aar_dirs if (a / 'AndroidManifest.xml').exists()]
    extra = list(dict.fromkeys(p for p in extra + list(r_packages) if p and p != own))
    shutil.rmtree(gen_cache, ignore_errors=True)
    gen_cache.mkdir(parents=True)
    apk = out_dir / 'resources.ap_'
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK,
           '-J', gen_cache, '-F', apk]
    for c in copies:
        cmd += ['-S', c]
    if extra:
        cmd += ['--extra-packages', ':'.join(extra)]
    r = _run(cmd)
    if r.returncode != 0:
        print('aapt failed (exit %d):\n%s%s' % (r.returncode, r.stdout, r.stderr), flush=True)
        apk.unlink(missing_ok=True)
        raise SystemExit(1)


def write_test_config(out_dir, manifest_path, apk_path, test_resources_dir):
    """Point Robolectric (binary resources mode) at the linked apk and manifest."""
    out_dir, manifest_path = Path(out_dir).resolve(), Path(manifest_path).resolve()
    assets = manifest_path.parent / 'assets'
    if not assets.is_dir():
        assets = out_dir / 'assets'
        assets.mkdir(parents=True, exist_ok=True)
    cfg = Path(test_resources_dir) / 'com' / 'android' / 'tools' / 'test_config.properties'
    cfg.parent.mkdir(parents=True, exist_ok=True)
    cfg.write_text(f'android_resource_apk={Path(apk_path).resolve()}\n'
                   f'android_merged_manifest={manifest_path}\n'
                   f'android_merged_assets={assets.resolve()}\n'
                   'android_custom_package=com.galnorix.vmp\n')
    return cfg
