#!/usr/bin/env python3
"""Prepares the Maven build (run by exec-maven-plugin in generate-sources).

1. Copies src/main/java and stubs/ into target/app-src, less the paths that left-out.txt names
   (a line's first word is a file or folder path; what follows is why it is left out).
2. Unpacks every AAR that pom.xml names into target/aars/<name> and its classes.jar into
   target/classes (laid anew each build), so that kotlinc, javac and the tests see them.
3. Links src/main/res with the AARs' resources through aapt (build/resources.py), writing R
   for the app's package and every package the sources import R from, and the config that
   hands the linked resources and manifest to Robolectric.
4. Builds the native library stand-in (stubs/jni) with gcc and the JDK's jni.h, for this machine,
   into target/native (the tests' java.library.path).
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET
from pathlib import Path

ROOT = Path(__file__).resolve().parent.parent
TARGET = ROOT / 'target'
SRC = TARGET / 'app-src'
R_IMPORT = re.compile(r'\bimport\s+([a-z][\w.]*)\.R\b|\b([a-z][a-z0-9_]*(?:\.[a-z][a-z0-9_]*)+)\.R\.[a-z]+\.')


def left_out():
    paths = set()
    for line in (ROOT / 'left-out.txt').read_text().splitlines():
        if line.strip() and not line.startswith('#'):
            paths.add(line.split()[0].rstrip('/'))
    return paths


def is_left_out(rel, paths):
    parts = rel.split('/')
    return any('/'.join(parts[:i]) in paths for i in range(1, len(parts) + 1))


def copy_sources():
    paths, r_packages = left_out(), set()
    if SRC.exists():
        shutil.rmtree(SRC)
    for base in (ROOT / 'src/main/java', ROOT / 'stubs'):
        for dirpath, _, files in os.walk(base):
            for name in files:
                file = Path(dirpath) / name
                if file.suffix not in ('.kt', '.java') or is_left_out(str(file.relative_to(ROOT)), paths):
                    continue
                dest = SRC / file.relative_to(base)
                dest.parent.mkdir(parents=True, exist_ok=True)
                os.link(file, dest)
                for m in R_IMPORT.finditer(file.read_text(errors='replace')):
                    r_packages.add(m.group(1) or m.group(2))
    return r_packages


def aar_files(repo):
    """The AARs that pom.xml names (type aar), in the local Maven repository."""
    ns = {'m': 'http://maven.apache.org/POM/4.0.0'}
    pom = ET.parse(ROOT / 'pom.xml').getroot()
    props = {p.tag.split('}')[1]: p.text for p in pom.find('m:properties', ns)}
    for dep in pom.iterfind('m:dependencies/m:dependency', ns):
        if dep.findtext('m:type', '', ns) == 'aar':
            g, a, v = (re.sub(r'\$\{(.+?)\}', lambda m: props[m.group(1)], dep.findtext('m:' + k, '', ns))
                       for k in ('groupId', 'artifactId', 'version'))
            yield f"{repo}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.aar"


def unpack_aars(repo):
    """Unpacks the AARs, and lays their classes anew in target/classes, so that no class compiled
    from a file since left out stays there."""
    aars, classes = [], TARGET / 'aar-classes'
    for entry in aar_files(repo):
        dest = TARGET / 'aars' / Path(entry).stem
        stamp = classes / ('.aar-' + dest.name)
        if not stamp.exists():
            classes.mkdir(parents=True, exist_ok=True)
            with zipfile.ZipFile(entry) as z:
                z.extractall(dest)
            if (dest / 'classes.jar').exists():
                with zipfile.ZipFile(dest / 'classes.jar') as z:
                    z.extractall(classes)
            stamp.touch()
        aars.append(dest)
    shutil.rmtree(TARGET / 'classes', ignore_errors=True)
    shutil.copytree(classes, TARGET / 'classes', copy_function=os.link)
    return aars


def build_native(java_home):
    include, out = Path(java_home) / 'include', TARGET / 'native'
    out.mkdir(parents=True, exist_ok=True)
    subprocess.run(['gcc', '-shared', '-fPIC', '-O2', f'-I{include}', f'-I{include}/linux', '-o',
                    str(out / 'libnative-bridge.so'), str(ROOT / 'stubs/jni/native_bridge.c')], check=True)


def main():
    r_packages = copy_sources()
    aars = unpack_aars(sys.argv[1])
    sys.path.insert(0, str(ROOT / 'build'))
    import resources, services
    services.write(SRC, TARGET / 'classes')
    manifest = ROOT / 'src/main/AndroidManifest.xml'
    resources.link(aars, ROOT / 'src/main/res', manifest, TARGET / 'res-work', SRC,
                   sorted(p for p in r_packages if p != 'com.galnorix.vmp'))
    resources.write_test_config(TARGET / 'res-work', manifest, TARGET / 'res-work/resources.ap_',
                                TARGET / 'test-classes')
    build_native(sys.argv[2])


if __name__ == '__main__':
    main()
